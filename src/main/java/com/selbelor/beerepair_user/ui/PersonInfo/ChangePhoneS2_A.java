/*
 * Requests an SMS code for a new phone number and then submits the rebind. Clicks on the code link
 * and on the submit button both go through onViewClicked, which checks the input and then calls
 * GetCheckNum or ChangeNewTel. A successful code request starts a one-second countdown that keeps
 * the code link unclickable until it reaches zero. handler_time, runnable and the timer field
 * share the countdown state. The rebind request sends the code that the previous step passed in
 * through the Intent, and onDestroy cancels any pending tick.
 */
package com.selbelor.beerepair_user.ui.PersonInfo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of rebinding the phone. The user enters the new number, requests an SMS code for it,
 * then submits the number and the code together, with the old number's code from step one.
 */
public class ChangePhoneS2_A extends BaseActivity {


    @BindView(R.id.et_tel_cp1)
    EditText etTelCp1;
    @BindView(R.id.et_yzm_cp1)
    EditText etYzmCp1;
    @BindView(R.id.tv_getyzm_cp1)
    TextView tvGetyzmCp1;
    @BindView(R.id.btn_cp1)
    Button btnCp1;

    private String YZMCode = "";//原手机号的验证码，随换绑请求交给服务器核对
    // 验证码倒计时
    private int timer = 60;
    /**
     * Created during activity construction, so it posts to the main thread, where the countdown's
     * view changes must run. timer starts at 60 and counts the seconds left.
     */
    private Handler handler_time = new Handler();
    /**
     * Each tick decrements timer. Above zero it schedules the next tick for 1000 ms later and
     * shows the seconds left. At zero it re-enables the link, restores its label and background,
     * and sets timer back to 60. Example: the countdown starts at 60, so the first tick shows 59
     * and the 60th tick, about a minute later, re-enables the link.
     */
    private Runnable runnable = new Runnable() {
        // setBackground(Drawable) exists only from API 16, and this annotation covers the use in
        // the body.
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
                // This is the only place that schedules the next tick, so the chain stops by
                // itself at zero.
                handler_time.postDelayed(this, 1000);
                tvGetyzmCp1.setText(timer + "秒后继续");
                tvGetyzmCp1.setClickable(false);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_s2);
        ButterKnife.bind(this);
        // Sent unchanged as old_verify_code. getStringExtra gives null when the extra is absent.
        YZMCode = getIntent().getStringExtra("YZMCode");

        initView();
    }

    private void initView() {
        init_title("换绑手机");
    }

    @OnClick({R.id.tv_getyzm_cp1, R.id.btn_cp1})
    public void onViewClicked(View view) {
        // Read once for both branches. Trimming makes a field of only spaces count as empty.
        String str_phone = etTelCp1.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_getyzm_cp1:
                // A code is requested only for a non-empty number that LUtils.isMobileNumber
                // accepts. Either failure shows a toast and sends nothing.
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                } else if (!LUtils.isMobileNumber(str_phone)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    return;
                }
//                开始获取
                GetCheckNum(str_phone);

                break;
            case R.id.btn_cp1:
                String str_yzm = etYzmCp1.getText().toString().trim();
                // Submitting requires both fields to be non-empty. The first empty field found
                // produces a toast, and no request is sent.
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                } else if (TextUtils.isEmpty(str_yzm)) {
                    LUtils.showToask(baseContext, "请输入您的短信验证码！");
                    return;
                }

//                开始下一步
                ChangeNewTel(str_phone, str_yzm);
                break;
        }
    }

    /**
     * Fills the shared mRequest_GetData02 field inherited from BaseActivity and queues it through
     * CallServer. str_phone is final because the listener reads it after the response arrives.
     */
    private void ChangeNewTel(final String str_phone, String str_yzm) {

        mRequest_GetData02 = GetData("user_common/modifyMobile");
        mRequest_GetData02.add("new_mobile", str_phone);
        mRequest_GetData02.add("verify_code", str_yzm);
        mRequest_GetData02.add("old_verify_code", YZMCode);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
//                成功，保存当前手机号
                PreferencesUtils.putString(baseContext, "UserTel", str_phone);
//                更新数据
                EventBus.getDefault().post(new MessageEvent("EB_ChangeTel", "1"));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);

                // If obj is null or has no msg, the exception is caught before finish, so the
                // screen stays open in that case.
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    if (isSucceed) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }, true, true);


    }

    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {

        // Reuses the same mRequest_GetData02 field as ChangeNewTel, so the field always refers to
        // the most recently built request.
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type", 4);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("terminal_type", 1);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {

                try {
                    // With Const.ISDebug set, the code returned under data.code is typed into the
                    // input for testing. A missing field only prints a stack trace, and the
                    // countdown below still starts.
                    String yzmcode = data.getJSONObject("data").getString("code");
                    if (Const.ISDebug) {
                        etYzmCp1.setText(yzmcode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The label shows the current timer value at once, normally 60. The first tick
                // follows one second later.
                tvGetyzmCp1.setText(timer + "秒后继续");
                tvGetyzmCp1.setClickable(false);
                handler_time.postDelayed(runnable, 1000);
                tvGetyzmCp1.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);

                try {
                    // Shows the server's msg on every outcome but, unlike ChangeNewTel, never
                    // closes the screen.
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
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so the runnable cannot touch views after the activity is
        // destroyed.
        handler_time.removeCallbacks(runnable);
    }
}
