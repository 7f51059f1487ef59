/*
 * Holds the answer to binding a phone number: code and msg, plus a DataBean with the user's
 * profile and token. LoginM reuses the same DataBean for its user_info, so a field added here
 * appears in both answers.
 */
package com.selbelor.beerepair_user.model;

/**
 * 绑定手机号
 */
public class BindTelM {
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
        private String mobile;
        private String id;
        /**
         * GetData in the base classes reads a token from the preference "Token"; storing this
         * value there is up to the caller.
         */
        private String token;
        /**
         * Flags and counts are ints, and a key missing from the response leaves an int at 0 and a
         * String at null, so 0 cannot tell an absent value from a real zero.
         */
        private int is_company;
        private int is_ban;
        private String logo;
        private String nickname;
        private String real_name;
        private int gender;
        private int rating;
        private int user_type;
        private int auth_status;
        private String cause;
        private String company_name;
        private String license_num;
        private String license;
        private String pay_pass;

        public String getMobile() {
            return mobile;
        }

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public int getIs_company() {
            return is_company;
        }

        public int getIs_ban() {
            return is_ban;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReal_name() {
            return real_name;
        }

        public int getGender() {
            return gender;
        }

        public int getRating() {
            return rating;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getAuth_status() {
            return auth_status;
        }

        public String getCause() {
            return cause;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getLicense_num() {
            return license_num;
        }

        public String getLicense() {
            return license;
        }

        public String getPay_pass() {
            return pay_pass;
        }
    }
}
