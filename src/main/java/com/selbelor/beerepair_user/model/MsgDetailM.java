/*
 * Holds message details as code and msg, plus data.list where each entry has a title, time and
 * content.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 消息详情
 */
public class MsgDetailM {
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
         * The list is wrapped in data rather than placed at the top, so callers read
         * getData().getList() and must allow either step to be null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String create_time;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
