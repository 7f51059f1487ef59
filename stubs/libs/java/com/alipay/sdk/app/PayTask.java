// Stand-in for com.alipay.sdk.app.PayTask (Alipay payment SDK). Alipay is not rebuilt: payV2 answers unpaid
// (resultStatus 6001, cancelled by the user). Only test code flips the private static `paid` by reflection, and
// then payV2 answers paid (resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
