/*
 * Handles the first step of setting or changing the payment password by checking an SMS code sent
 * to the phone number stored in preferences. A tap on the get-code view requests a code, keeps the
 * returned value in yzmcode, and starts a sixty-second countdown on handler_time that makes the
 * view unclickable. A tap on the next button compares the entered code with yzmcode and opens
 * PayPwSet_A with the code and the PayPWType value. This screen finishes itself when an
 * EB_ChangePayPW event arrives.
 */
package com.selbelor.beerepair_user.ui.Setting;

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

//修改支付密码验证手机号码
public class ChangePayPWS1_A extends BaseActivity {

    @BindView(R.id.tv_tel_cpp)
    TextView tvTelCpp;
    @BindView(R.id.et_yzm_cpp)
    EditText etYzmCpp;
    @BindView(R.id.tv_getyzm_cpp)
    TextView tvGetyzmCpp;
    @BindView(R.id.btn_cpp)
    Button btnCpp;
    /**
     * Read from the PayPWType extra in onCreate and passed on unchanged to PayPwSet_A.
     */
    private int ChangType = 1;//支付密码类型，1为设置支付密码，其他为修改支付密码
    /**
     * Holds the code from the last successful request; it is empty until then. Empty input is
     * rejected before the comparison, so the match check can pass only after a code has been
     * received.
     */
    private String yzmcode = "";
    /**
     * Seconds left in the countdown; it is reset to 60 when the countdown reaches zero, so the
     * next request starts again from the full count.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    //验证码倒计时，每秒循环一次
    private Runnable runnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            // Trace: the first run, one second after the request, takes 60 to 59, shows "59秒后继续"
            // and schedules the next run. When 1 becomes 0, the runnable stops rescheduling, makes
            // the view clickable again, and restores its text and background.
            timer--;
            if (timer == 0) {
                tvGetyzmCpp.setClickable(true);
                tvGetyzmCpp.setText("获取验证码");
                tvGetyzmCpp.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer = 60;
            } else {
                // Each non-zero run schedules the next one, which keeps the loop going once per
                // second until zero.
                handler_time.postDelayed(this, 1000);
                tvGetyzmCpp.setText(timer + "秒后继续");
                tvGetyzmCpp.setClickable(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pw);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Replaces the default of 1 with the extra; getInt returns 0 for a missing key, and 0
            // selects the "change" title.
            ChangType = intent.getExtras().getInt("PayPWType");
        }
        initView();
    }

    private void initView() {
        init_title(ChangType == 1 ? "设置支付密码" : "修改支付密码");
        // Shows the stored phone number masked by LUtils.HideTel; the same preference is read
        // again on every click.
        tvTelCpp.setText(LUtils.HideTel(PreferencesUtils.getString(baseContext, "UserTel")));
    }

    @OnClick({R.id.tv_getyzm_cpp, R.id.btn_cpp})
    public void onViewClicked(View view) {
        String str_phone = PreferencesUtils.getString(baseContext, "UserTel");
        switch (view.getId()) {
            case R.id.btn_cpp:
                String str_yzm = etYzmCpp.getText().toString().trim();
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                }
                if (TextUtils.isEmpty(str_yzm)) {
                    LUtils.showToask(baseContext, "请输入验证码！");
                    return;
                }
                // The typed code is compared with the value the server returned before the flow
                // moves to the next screen.
                if (!TextUtils.equals(str_yzm, yzmcode)) {
                    LUtils.showToask(baseContext, "验证码不正确！");
                    return;
                }
                // This activity stays open after starting PayPwSet_A and closes only through the
                // event handler below.
                Intent intent = new Intent(baseContext, PayPwSet_A.class);
                intent.putExtra("YZMCode", etYzmCpp.getText().toString().trim());
                intent.putExtra("PayPWType", ChangType);
                startActivity(intent);
                break;
            case R.id.tv_getyzm_cpp:
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                }
                // The number's format is checked only before a code request, not before the next
                // step.
                if (!LUtils.isMobileNumber(str_phone)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    return;
                }
                GetCheckNum(str_phone);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type", 3);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("terminal_type", 1);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    JSONObject object = data.getJSONObject("data");
                    // The code is read from data.code. If parsing fails, yzmcode is set to empty,
                    // so the next-step check fails until another request succeeds.
                    yzmcode = object.getString("code");
                    // When Const.ISDebug is set, the received code is filled into the input field.
                    if (Const.ISDebug) {
                        etYzmCpp.setText(yzmcode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    yzmcode = "";
                }
                // These lines sit outside the try block, so the countdown starts even if the code
                // could not be parsed.
                tvGetyzmCpp.setText(timer + "秒后继续");
                tvGetyzmCpp.setClickable(false);
                // The first tick comes one second later and takes the count from 60 to 59.
                handler_time.postDelayed(runnable, 1000);
                tvGetyzmCpp.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // The server's msg is shown when it is non-empty, whether or not the request
                    // succeeded.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showToask(baseContext, str_msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_ChangePayPW")) {
                LgU.d("收到更换支付密码！通知");
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the runnable does not touch this activity's views after it
        // is destroyed.
        handler_time.removeCallbacks(runnable);
    }
}
