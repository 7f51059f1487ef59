/*
 * Holds the reply listing service categories as ServiceTypeChildM entries. MainActivity reads this
 * list to build its top tab strip.
 */
package com.selbelor.beerepair_user.model;

import java.util.List;

/**
 * 服务分类列表
 */
public class ServiceTypeM {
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
        private List<ServiceTypeChildM> list;

        public List<ServiceTypeChildM> getList() {
            return list;
        }
    }
}
