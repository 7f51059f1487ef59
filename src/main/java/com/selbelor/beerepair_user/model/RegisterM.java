/*
 * Holds the reply to a registration request. The useful payload is data.user_info, which holds the
 * registered mobile number and a token.
 */
package com.selbelor.beerepair_user.model;

/**
 * 注册
 */
public class RegisterM {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply lacks user_info; check it before reading the token.
         */
        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            private String mobile;
            /**
             * The token string issued with the registration, as sent by the server.
             */
            private String token;

            public String getMobile() {
                return mobile;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
