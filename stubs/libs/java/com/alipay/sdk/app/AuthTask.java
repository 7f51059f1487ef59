// Stand-in for com.alipay.sdk.app.AuthTask (Alipay sign-in SDK). Alipay sign-in is not rebuilt: authV2 always answers
// not authorised (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝授权在此不可用");
        return result;
    }
}
