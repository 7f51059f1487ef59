/*
 * Holds the region tree in three levels: provinces in list, each with cities, and each city with
 * areas; every level has an id and a short_name.
 */
package com.selbelor.beerepair_user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据（common/region 的 data，存于 PreferencesUtils "CityAllData"）
 */
public class PADDataM implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every nested class is Serializable too, because Java serialization of the tree fails with
     * NotSerializableException on any member whose type is not; the List implementations filled in
     * must also be serializable.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String short_name;
        /**
         * A city or area list stays null when the data leaves it out, so walk the tree with null
         * checks.
         */
        private List<CityBean> city;

        public String getId() {
            return id;
        }

        public String getShort_name() {
            return short_name;
        }

        public List<CityBean> getCity() {
            return city;
        }
    }

    public static class CityBean implements Serializable {
        private String id;
        private String short_name;
        private List<AreaBean> area;

        public String getId() {
            return id;
        }

        public String getShort_name() {
            return short_name;
        }

        public List<AreaBean> getArea() {
            return area;
        }
    }

    public static class AreaBean implements Serializable {
        private String id;
        private String short_name;

        public String getId() {
            return id;
        }

        public String getShort_name() {
            return short_name;
        }
    }
}
