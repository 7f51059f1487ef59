/*
 * First step of changing the bound phone number: it shows the stored number masked, requests an
 * SMS code for it and checks the typed code before moving on. A code request calls
 * "common/getVerifyCode" with the stored "UserTel". On a reply it keeps data.code in yzmcode and
 * starts a 60-second countdown on the request label. The next button compares the typed code with
 * yzmcode and opens ChangePhoneS2_A with the code as "YZMCode". The screen closes itself when an
 * "EB_ChangeTel" event arrives, and onDestroy stops the countdown.
 */
package com.selbelor.beerepair_user.ui.PersonInfo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.Const;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:更换绑定手机号1
 */

public class ChangePhoneS1_A extends BaseActivity {

    @BindView(R.id.tv_tel_cp1)
    TextView tvTelCp1;
    @BindView(R.id.et_yzm_cp1)
    EditText etYzmCp1;
    @BindView(R.id.tv_getyzm_cp1)
    TextView tvGetyzmCp1;
    @BindView(R.id.btn_cp1)
    Button btnCp1;

    /**
     * Code from the latest reply; empty input is rejected before matching, so a code that was
     * cleared or never fetched can never be matched.
     */
    private String yzmcode = "";
    /**
     * Seconds left; it drops by one per runnable tick and goes back to 60 when it reaches 0.
     */
    private int timer = 60;
    /**
     * Created while the activity is constructed on the main thread, so ticks run where views may
     * be changed.
     */
    private Handler handler_time = new Handler();
    /**
     * Each tick decrements timer; while it stays above 0 the runnable reposts itself a second
     * later and keeps the label unclickable, and at 0 it re-enables the label and stops. Example:
     * starting at 60, the first tick shows 59 and the sixtieth tick reaches 0 and restores the
     * label.
     */
    private Runnable runnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvGetyzmCp1.setClickable(true);
                tvGetyzmCp1.setText("获取验证码");
                tvGetyzmCp1.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer = 60;
            } else {
                handler_time.postDelayed(this, 1000);
                tvGetyzmCp1.setText(timer + "秒后继续");
                tvGetyzmCp1.setClickable(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phones1);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("换绑手机");
        // Shows the number stored under "UserTel" through LUtils.HideTel rather than in full.
        tvTelCp1.setText(LUtils.HideTel(PreferencesUtils.getString(baseContext, "UserTel")));

    }

    @OnClick({R.id.btn_cp1, R.id.tv_getyzm_cp1})
    public void onViewClicked(View view) {
        // The number comes from preferences, not from an input field, so the empty and format
        // checks below test stored data.
        String str_phone = PreferencesUtils.getString(baseContext, "UserTel");
        switch (view.getId()) {
            case R.id.btn_cp1:
                String str_yzm = etYzmCp1.getText().toString().trim();
                if (TextUtils.isEmpty(str_yzm)) {
                    LUtils.showToask(baseContext, "请输入短信验证码!");
                } else {
                    // Only a local comparison: the trimmed entry must equal the code from the last
                    // reply exactly.
                    if (TextUtils.equals(str_yzm, yzmcode)) {
                        Intent intent = new Intent(baseContext, ChangePhoneS2_A.class);
                        intent.putExtra("YZMCode", str_yzm);
                        startActivity(intent);
                    } else {
                        LUtils.showToask(baseContext, "短信验证码不正确!");
                    }
                }
                break;
            case R.id.tv_getyzm_cp1:
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                } else {
                    if (!LUtils.isMobileNumber(str_phone)) {
                        LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    } else {
                        GetCheckNum(str_phone);
                    }
                }
                break;
        }
    }

    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {
        // mRequest_GetData02 is inherited rather than local, and each call replaces it.
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type", 4);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("terminal_type", 1);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject jsonAll, String result) {
                try {
                    // Throws JSONException if data or code is missing; the catch then clears
                    // yzmcode, but the countdown below still starts.
                    yzmcode = jsonAll.getJSONObject("data").getString("code");
                    // When Const.ISDebug is set, the received code is typed into the input for the
                    // user.
                    if (Const.ISDebug) {
                        etYzmCp1.setText(yzmcode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    yzmcode = "";
                }
                tvGetyzmCp1.setText(timer + "秒后继续");
                tvGetyzmCp1.setClickable(false);
                // The first tick comes a second from now, while the label already shows the
                // current value, e.g. "60秒后继续".
                handler_time.postDelayed(runnable, 1000);
                tvGetyzmCp1.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
            }

            @Override
            public void onFinally(JSONObject jsonAll, String result, boolean isok) {
                super.onFinally(jsonAll, result, isok);
                // Shows the server's msg whenever it is present, whatever the outcome; any failure
                // reading it, a null reply included, is only logged.
                try {
                    String str_msg = jsonAll.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * Delivered on the main thread; only the name "EB_ChangeTel" closes the screen, and other
     * events are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_ChangeTel")) {
                LgU.d("收到换绑手机号！通知");
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the runnable no longer touches the views of a destroyed
        // activity.
        handler_time.removeCallbacks(runnable);
    }
}
