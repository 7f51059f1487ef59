/*
 * Holds the reply to a version check: a version string, an int mandatory_update flag, a
 * description and a download url. The class comment gives the meaning of the flag value 1.
 */
package com.selbelor.beerepair_user.model;

/**
 * 版本信息（mandatory_update 1 强制更新）
 */
public class VersionM {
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
        private String version;
        /**
         * Only the value 1 has a stated meaning; nothing here checks other values.
         */
        private int mandatory_update;
        private String description;
        /**
         * The download location as a string, used as given.
         */
        private String url;

        public String getVersion() {
            return version;
        }

        public int getMandatory_update() {
            return mandatory_update;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
