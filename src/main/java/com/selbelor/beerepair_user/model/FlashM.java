/*
 * Holds the launch-ad answer: code and msg, plus a list of image and link pairs.
 */
package com.selbelor.beerepair_user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 启动广告
 */
public class FlashM {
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

    /**
     * Only the entries are Serializable, so a single entry can go into an Intent or Bundle but a
     * whole FlashM cannot.
     */
    public static class DataBean implements Serializable {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
