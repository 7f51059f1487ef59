/*
 * Holds the parsed account-detail answer: code and msg at the top, then data.list with a title, an
 * amount and a creation time for each entry.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 账户明细（amount 带符号，如 "+50.00" / "-20.00"）
 */
public class AccountListM {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            /**
             * Kept as text; Double.parseDouble accepts the leading sign, so "+50.00" reads as 50.0
             * and "-20.00" as -20.0.
             */
            private String amount;
            private String create_time;

            public String getTitle() {
                return title;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
