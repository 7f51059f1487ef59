/*
 * Holds the login answer, where the user sits one level deeper than in BindTelM, under
 * data.user_info instead of data.
 */
package com.selbelor.beerepair_user.model;

/**
 * 登录
 */
public class LoginM {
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
        // the same user fields as a bind answer's data
        private BindTelM.DataBean user_info;

        public BindTelM.DataBean getUser_info() {
            return user_info;
        }
    }
}
