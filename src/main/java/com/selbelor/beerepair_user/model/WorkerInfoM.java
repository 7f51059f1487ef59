/*
 * Holds the reply for a worker's profile. data.list holds the worker: logo, real name, rating,
 * company flag, insurance status, service types, order count, price list and mobile number. Each
 * worker entry also nests comment_list, the reviews. A review has the reviewer's logo and
 * nickname, a time, text, a rating and images. Only getters are exposed.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 师傅信息（含评价）
 */
public class WorkerInfoM {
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
            private String logo;
            private String real_name;
            private float rating;
            /**
             * An int flag, while insurance_status on the next line is a string. This differs from
             * PricingListBean, where both are ints.
             */
            private int is_company;
            /**
             * A string here, so it cannot be compared with the int insurance_status in
             * PublishDetailM without conversion.
             */
            private String insurance_status;
            /**
             * Service type names as a list of strings.
             */
            private List<String> service_type_list;
            /**
             * The order count is a string.
             */
            private String order_count;
            /**
             * Prices as a list of strings. Nothing here ties their positions to service_type_list.
             */
            private List<String> price_list;
            private String mobile;
            /**
             * The worker's reviews; may be null or empty when there are none.
             */
            private List<CommentListBean> comment_list;

            public String getLogo() {
                return logo;
            }

            public String getReal_name() {
                return real_name;
            }

            public float getRating() {
                return rating;
            }

            public int getIs_company() {
                return is_company;
            }

            public String getInsurance_status() {
                return insurance_status;
            }

            public List<String> getService_type_list() {
                return service_type_list;
            }

            public String getOrder_count() {
                return order_count;
            }

            public List<String> getPrice_list() {
                return price_list;
            }

            public String getMobile() {
                return mobile;
            }

            public List<CommentListBean> getComment_list() {
                return comment_list;
            }

            public static class CommentListBean {
                private String logo;
                private String nickname;
                private String create_time;
                private String content;
                /**
                 * The review's rating is a float, like the worker's overall rating.
                 */
                private float rating;
                /**
                 * Image addresses attached to the review; may be null or empty.
                 */
                private List<String> imgs;

                public String getLogo() {
                    return logo;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getContent() {
                    return content;
                }

                public float getRating() {
                    return rating;
                }

                public List<String> getImgs() {
                    return imgs;
                }
            }
        }
    }
}
