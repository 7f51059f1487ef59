/*
 * Holds the reply for the user centre. Its only payload is data.account, a string value.
 */
package com.selbelor.beerepair_user.model;

/**
 * 用户中心（余额）
 */
public class UserCenterM {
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
         * The value is kept as text, so it is shown without number formatting unless a caller
         * parses it.
         */
        private String account;

        public String getAccount() {
            return account;
        }
    }
}
