/*
 * Holds the parsed reply for one published repair request. A code and a msg sit beside data.list.
 * Each list entry describes the request: service type, problem text, address parts, expected time
 * and images. Each entry also carries pricing_list, the quotes made for it. Every class exposes
 * only getters, so the objects are read-only once filled from the reply.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 发布详情（含报价列表）
 */
public class PublishDetailM {
    /**
     * Status code of the reply, kept as text here rather than as a number.
     */
    private String code;
    private String msg;
    /**
     * Null when the reply has no data object, so callers must check before calling getList.
     */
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
         * The request detail arrives as a list even though it describes one published request.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String dispatch_worker_id;
            private String create_time;
            /**
             * A status number; Params.OrderDes gives the display text for values 1 to 7.
             */
            private int order_status;
            /**
             * Count of quotes as sent by the server; it is not computed from pricing_list.size().
             */
            private int price_count;
            private String service_type;
            private String question;
            private String province;
            private String city;
            private String district;
            private String address;
            private String expect_time;
            /**
             * Image addresses as plain strings, in the order the server sent them.
             */
            private List<String> imgs;
            /**
             * One entry per quote; the list may be empty or null when nobody has quoted yet.
             */
            private List<PricingListBean> pricing_list;
            private int order_type;

            public String getDispatch_worker_id() {
                return dispatch_worker_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getPrice_count() {
                return price_count;
            }

            public String getService_type() {
                return service_type;
            }

            public String getQuestion() {
                return question;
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

            public String getExpect_time() {
                return expect_time;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public List<PricingListBean> getPricing_list() {
                return pricing_list;
            }

            public int getOrder_type() {
                return order_type;
            }

            /**
             * One quote: who made it (uid, nickname, logo, rating, mobile), its price and memo,
             * and two integer flags for insurance and company status.
             */
            public static class PricingListBean {
                private String uid;
                private String logo;
                private String nickname;
                /**
                 * Rating is a float, so it can hold fractional scores such as 4.5.
                 */
                private float rating;
                private int insurance_status;
                private int is_company;
                private String service_type;
                /**
                 * Price is a double, while other amounts in these models are strings.
                 */
                private double price;
                private String create_time;
                private String memo;
                private String mobile;

                public String getUid() {
                    return uid;
                }

                public String getLogo() {
                    return logo;
                }

                public String getNickname() {
                    return nickname;
                }

                public float getRating() {
                    return rating;
                }

                public int getInsurance_status() {
                    return insurance_status;
                }

                public int getIs_company() {
                    return is_company;
                }

                public String getService_type() {
                    return service_type;
                }

                public double getPrice() {
                    return price;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getMemo() {
                    return memo;
                }

                public String getMobile() {
                    return mobile;
                }
            }
        }
    }
}
