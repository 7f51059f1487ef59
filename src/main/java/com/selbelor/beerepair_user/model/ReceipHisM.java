/*
 * Holds the reply for invoice history. Each entry has an id, a creation time, an amount, an email
 * and a tax_status number. The class comment gives the meaning of tax_status values 1 to 3.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 开票历史（tax_status 1 待支付，2 待处理，3 已处理）
 */
public class ReceipHisM {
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
            private String id;
            private String create_time;
            /**
             * The amount is kept as text, so arithmetic on it needs parsing first.
             */
            private String amount;
            private String email;
            /**
             * Only values 1, 2 and 3 have the meanings given in the class comment; nothing here
             * checks the range.
             */
            private int tax_status;

            public String getId() {
                return id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getAmount() {
                return amount;
            }

            public String getEmail() {
                return email;
            }

            public int getTax_status() {
                return tax_status;
            }
        }
    }
}
