/*
 * Holds the payment order answer: code and msg, plus a DataBean with an Alipay order string and an
 * object of WeChat Pay request fields.
 */
package com.selbelor.beerepair_user.model;

/**
 * 支付下单
 */
public class PayMoneyM {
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
         * The Alipay data is a single string, while the WeChat Pay data is split into fields;
         * either one stays null when the response omits it.
         */
        private String alipay_info;
        private WxpayInfoBean wxpay_info;

        public String getAlipay_info() {
            return alipay_info;
        }

        public WxpayInfoBean getWxpay_info() {
            return wxpay_info;
        }

        public static class WxpayInfoBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * Kept as text like every field here, so reading it involves no number conversion.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
