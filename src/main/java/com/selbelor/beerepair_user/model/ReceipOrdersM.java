/*
 * Holds the reply for orders that can still be invoiced. Each entry has an order number, a paid
 * amount, a service type, address parts, the expected time and the worker's real name. Entries
 * also carry a select flag, the only writable field in the file. A list screen can toggle this
 * flag to track which orders the user has ticked.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 可开票订单（select 为本地勾选状态）
 */
public class ReceipOrdersM {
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
            /**
             * Starts false after parsing unless the reply happens to carry a select key. setSelect
             * is the only way the app changes it.
             */
            private boolean select;
            private String order_num;
            /**
             * A double, so a total of ticked orders summed from these values carries binary
             * rounding: 0.1 + 0.2 gives 0.30000000000000004 unless it is formatted.
             */
            private double actual_amt;
            private String create_time;
            private String service_type;
            private String province;
            private String city;
            private String district;
            private String address;
            private String expect_time;
            /**
             * The worker's real name as sent; it can be null when the reply omits it.
             */
            private String worker_real_name;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getOrder_num() {
                return order_num;
            }

            public double getActual_amt() {
                return actual_amt;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getService_type() {
                return service_type;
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

            public String getWorker_real_name() {
                return worker_real_name;
            }
        }
    }
}
