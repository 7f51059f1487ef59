/*
 * One row of the publish or order list as AdapterPublish reads it: order number and status,
 * service type, address parts, expected time, quote count and actual amount.
 */
package com.selbelor.beerepair_user.model;

/**
 * 发布/订单列表的一行
 */
public class CommonOrderListM {
    private String order_num;
    /**
     * Used as the key into Params.OrderDes and passed as the "Order_status" extra.
     */
    private int order_status;
    private String service_type;
    private String question;
    private String province;
    private String city;
    private String district;
    private String address;
    private String expect_time;
    private String create_time;
    /**
     * Shown only in type 1 lists, as "N人已报价".
     */
    private int price_count;
    /**
     * Text, so AdapterPublish checks it for null or empty before appending "元".
     */
    private String actual_amt;
    private String worker_real_name;

    public String getOrder_num() {
        return order_num;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getService_type() {
        return service_type;
    }

    public String getQuestion() {
        return question;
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

    public String getCreate_time() {
        return create_time;
    }

    public int getPrice_count() {
        return price_count;
    }

    public String getActual_amt() {
        return actual_amt;
    }

    public String getWorker_real_name() {
        return worker_real_name;
    }
}
