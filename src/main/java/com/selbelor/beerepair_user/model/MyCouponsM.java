/*
 * Holds the coupon answer: code and msg, plus a list of coupons with an id, amount, type,
 * full_reduction, expiry and rules text.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 我的优惠券（types 2 优惠券，3 现金券）
 */
public class MyCouponsM {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * A double, so the shown amount depends on the caller's formatting; plain concatenation
         * prints 50 as "50.0".
         */
        private double amount;
        /**
         * An int; an absent value reads as 0, which matches neither listed type.
         */
        private int types;
        private int full_reduction;
        private String expire_time;
        private String rules;

        public String getId() {
            return id;
        }

        public double getAmount() {
            return amount;
        }

        public int getTypes() {
            return types;
        }

        public int getFull_reduction() {
            return full_reduction;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getRules() {
            return rules;
        }
    }
}
