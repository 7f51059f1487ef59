/*
 * Holds the reply for one invoice's detail. It comes as a list of ListBean entries. Each entry has
 * the mailing contact and address, the company name and tax number, the amount and postal fee as
 * strings, a tax_status number, the order count and creation and update times. Only getters are
 * exposed.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 发票详情
 */
public class ReceiptDetailM {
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
         * The detail is wrapped in a list, so callers read an entry by index and must handle an
         * empty or null list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String contact_name;
            private String contact_mobile;
            private String province;
            private String city;
            private String district;
            private String address;
            private String company_name;
            /**
             * The tax number is kept as a string, so leading zeros and letters survive.
             */
            private String tax_num;
            /**
             * The amount and postal fee are strings; adding them together needs parsing to a
             * number first.
             */
            private String amount;
            private String postal_fee;
            private String create_time;
            /**
             * An int status; this class does not restrict its values.
             */
            private int tax_status;
            /**
             * The order count is a string here, not an int.
             */
            private String order_count;
            private String update_time;

            public String getContact_name() {
                return contact_name;
            }

            public String getContact_mobile() {
                return contact_mobile;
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

            public String getCompany_name() {
                return company_name;
            }

            public String getTax_num() {
                return tax_num;
            }

            public String getAmount() {
                return amount;
            }

            public String getPostal_fee() {
                return postal_fee;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getTax_status() {
                return tax_status;
            }

            public String getOrder_count() {
                return order_count;
            }

            public String getUpdate_time() {
                return update_time;
            }
        }
    }
}
