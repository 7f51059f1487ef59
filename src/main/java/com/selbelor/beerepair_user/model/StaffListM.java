package com.selbelor.beerepair_user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 员工列表（按城市分组）
 */
public class StaffListM {
    /**
     * Holds the reply listing staff grouped by city. Here data is itself a list of city groups.
     * Each group has a city name and a staff list; each staff entry has an id, name, mobile,
     * province, city and memo.
     */
    private String code;
    private String msg;
    /**
     * data is a list of groups rather than a wrapper object, unlike most other models here.
     */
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
        private String city;
        /**
         * The staff members of this city group, in server order.
         */
        private List<StaffBean> staff;

        public String getCity() {
            return city;
        }

        public List<StaffBean> getStaff() {
            return staff;
        }

        /**
         * Implements Serializable, so a single staff entry can be passed as a Serializable Intent
         * or Bundle extra. DataBean does not, so a whole group cannot be passed that way.
         */
        public static class StaffBean implements Serializable {
            private String id;
            private String staff_name;
            private String mobile;
            private String province;
            private String city;
            /**
             * A free-text memo for the staff entry, as sent by the server.
             */
            private String memo;

            public String getId() {
                return id;
            }

            public String getStaff_name() {
                return staff_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getMemo() {
                return memo;
            }
        }
    }
}
