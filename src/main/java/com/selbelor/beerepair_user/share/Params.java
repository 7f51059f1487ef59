/*
 * Maps order status numbers 1 to 7 to the Chinese text shown for each state. The map is filled
 * once in a static block.
 */
package com.selbelor.beerepair_user.share;

import java.util.HashMap;
import java.util.Map;

/**
 * 常量参数
 */
public class Params {

    /**
     * 订单状态 → 显示文字（与 OrderDetail_A.InitLayout 各状态的按钮一致：
     * 3 可取消，4 支付/服务中，5 确认完成，6 评价，7 删除）
     */
    public static final Map<Integer, String> OrderDes = new HashMap<>();

    static {
        // Keys are Integer, so an int status autoboxes on lookup; any status outside 1 to 7 gets
        // null from get.
        OrderDes.put(1, "待接单");
        OrderDes.put(2, "已接单");
        OrderDes.put(3, "待师傅确认");
        OrderDes.put(4, "服务中");
        OrderDes.put(5, "完成待确认");
        OrderDes.put(6, "已完成");
        OrderDes.put(7, "已取消");
    }
}
