/*
 * Receives WeChat SDK callbacks through its launch intent and closes itself once it has handled
 * one. For payment results it posts an EventBus event on success or shows a failure toast.
 */
package com.selbelor.beerepair_user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调（微信 SDK 约定的 <包名>.wxapi.WXPayEntryActivity），成功时发出 EB_WXPaySuccess
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with a null app id. handleIntent returns false when the intent holds no SDK
        // callback, and the screen then closes.
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest delivery.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are acted on; others just close the screen. errCode 0 is success,
        // and any other code is reported as 支付失败.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new MessageEvent("EB_WXPaySuccess", 1));
            } else {
                LUtils.showToask(this, "支付失败");
            }
        }
        finish();
    }
}
