/*
 * Launch screen that asks the server for splash ad data and routes the user onward 1.5 seconds
 * later. On the first run it opens the guide screen and records that the guide was shown. On later
 * runs it opens the ad screen if ad data has arrived, and otherwise goes straight to login. The
 * request and the delayed route run independently, so a response that arrives after 1.5 seconds is
 * not used.
 */
package com.selbelor.beerepair_user.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.FlashM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.ui.login.Login_A;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;

import org.json.JSONObject;

public class WelCome_A extends BaseActivity {
    private FlashM.DataBean dataBean;
    private boolean firstload = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ISShowToolBar = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);
        // The request is started before the delay is scheduled, which gives the response the full
        // 1.5 seconds to fill dataBean.
        getData();
        initView();
    }

    private void getData() {
        Request mRequest_GetData02 = GetData("common/splash");
        mRequest_GetData02.add("type", 1);
        mRequest_GetData02.setCacheKey("common/splash1");
        // If the network request fails, the last splash response cached under this key is read
        // instead, so an offline launch can still show an ad.
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<FlashM>(baseContext, true, FlashM.class) {
            @Override
            public void doWork(FlashM data, String code) {
                // Only the first ad is kept, and it goes into dataBean, where the delayed route
                // reads it.
                dataBean = data.getData().get(0);
            }
            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    obj.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }

    private void initView() {
        setToolbarVisibility(false);
//        设置Verison
        PreferencesUtils.putString(baseContext, "APP_Version", LUtils.getVersion(baseContext));
        // Defaults to true, so a fresh install sees the guide; the flag is set to false only after
        // the guide has been launched.
        firstload = PreferencesUtils.getBoolean(baseContext, "IsFirst", true);
//        1.5秒后跳转
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The guide branch ignores any ad data, so on the first run the ad screen is never
                // shown.
                if (firstload) {
                    startActivity(new Intent(baseContext, MyGuide_A.class));
                    PreferencesUtils.putBoolean(baseContext, "IsFirst", false);
                } else {
                    Intent intent;
                    // dataBean is still null if the request failed with no cache or has not
                    // returned yet; in that case login opens directly.
                    if (dataBean != null) {
                        intent = new Intent(baseContext, ADFlash_A.class);
                        intent.putExtra("FlashData", dataBean);
                    } else {
                        intent = new Intent(baseContext, Login_A.class);
                        intent.putExtra("Login_Type", "1");
                    }
                    startActivity(intent);
                }
                // Finishes in every branch, so the welcome screen is never left on the back stack.
                finish();
            }
        }, 1500);
    }
}
