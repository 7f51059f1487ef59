/*
 * Holds the reply listing the orders inside one invoice, as CommonOrderListM rows; only getters
 * are exposed.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 发票包含的订单
 */
public class RceiptOrdersM {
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

        public List<CommonOrderListM> getList() {
            return list;
        }
    }
}
