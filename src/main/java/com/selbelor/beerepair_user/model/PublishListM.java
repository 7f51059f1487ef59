/*
 * Holds the reply for the user's publish or order list. data.list holds CommonOrderListM rows,
 * which are shared with RceiptOrdersM. Two integer counts come with the list.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 我的发布/我的订单列表
 */
public class PublishListM {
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
        private List<CommonOrderListM> list;
        /**
         * If the reply omits these keys, the count stays at the int default of 0.
         */
        private int quoting_count;
        private int quoted_count;

        public List<CommonOrderListM> getList() {
            return list;
        }

        public int getQuoting_count() {
            return quoting_count;
        }

        public int getQuoted_count() {
            return quoted_count;
        }
    }
}
