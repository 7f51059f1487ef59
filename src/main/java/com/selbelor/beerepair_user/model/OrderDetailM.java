/*
 * Holds the order-detail answer: code and msg, then data.list of order entries with status,
 * amounts, address parts, worker details, image lists and a protocol link. Only getters exist, so
 * the values come only from parsing a response and nothing here changes them.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailM {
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
         * Details arrive as a list, so the reader picks an entry and must allow for an empty or
         * null list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Kept as an int, the same as in CommonOrderListM, whose adapter passes it on as the
             * "Order_status" extra.
             */
            private int order_status;
            /**
             * An int flag that is 0 when the response leaves it out.
             */
            private int is_user_comment;
            private String worker_id;
            /**
             * amount is a double while actual_amt is text, so they print differently: amount 120
             * gives "120.0", while actual_amt "120.00" stays "120.00".
             */
            private double amount;
            private String pay_time;
            private int order_type;
            private String order_num;
            private String service_type;
            private String question;
            private String expect_time;
            private String actual_amt;
            private String create_time;
            /**
             * The address comes in four parts, as in the list row, and joining them is left to the
             * caller.
             */
            private String province;
            private String city;
            private String district;
            private String address;
            private String worker_logo;
            private String worker_real_name;
            /**
             * A float, so a rating such as 4.5 keeps its fraction.
             */
            private float worker_rating;
            /**
             * These string lists (service_type_list, imgs, price_list, service_imgs, clean_imgs)
             * stay null when the response leaves them out, so check each one before iterating.
             */
            private List<String> service_type_list;
            private List<String> imgs;
            private List<String> price_list;
            private String memo;
            private List<String> service_imgs;
            private List<String> clean_imgs;
            private String protocol_url;
            private String worker_mobile;

            public int getOrder_status() {
                return order_status;
            }

            public int getIs_user_comment() {
                return is_user_comment;
            }

            public String getWorker_id() {
                return worker_id;
            }

            public double getAmount() {
                return amount;
            }

            public String getPay_time() {
                return pay_time;
            }

            public int getOrder_type() {
                return order_type;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getService_type() {
                return service_type;
            }

            public String getQuestion() {
                return question;
            }

            public String getExpect_time() {
                return expect_time;
            }

            public String getActual_amt() {
                return actual_amt;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAddress() {
                return address;
            }

            public String getWorker_logo() {
                return worker_logo;
            }

            public String getWorker_real_name() {
                return worker_real_name;
            }

            public float getWorker_rating() {
                return worker_rating;
            }

            public List<String> getService_type_list() {
                return service_type_list;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public List<String> getPrice_list() {
                return price_list;
            }

            public String getMemo() {
                return memo;
            }

            public List<String> getService_imgs() {
                return service_imgs;
            }

            public List<String> getClean_imgs() {
                return clean_imgs;
            }

            public String getProtocol_url() {
                return protocol_url;
            }

            public String getWorker_mobile() {
                return worker_mobile;
            }
        }
    }
}
