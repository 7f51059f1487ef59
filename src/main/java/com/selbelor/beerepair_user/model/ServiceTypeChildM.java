/*
 * Holds one service category with an id, a class_name and a price as text. It also carries a
 * select flag that only the app sets.
 */
package com.selbelor.beerepair_user.model;

/**
 * 服务分类（select 为本地选中状态）
 */
public class ServiceTypeChildM {
    private String id;
    private String class_name;
    /**
     * The price is text, not a number.
     */
    private String price;
    /**
     * False after parsing unless the reply has a select key; setSelect is the only writer.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
