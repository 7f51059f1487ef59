/*
 * Holds a content answer: code and msg, plus a list of title and content pairs that stays null if
 * the response has no data.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 内容页
 */
public class ContentDataM {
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

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
