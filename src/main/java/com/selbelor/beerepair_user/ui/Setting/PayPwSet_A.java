/*
 * Sets or changes the payment password. The title depends on the PayPWType extra, and the
 * verification code arrives in the YZMCode extra. A six-digit password entered twice is sent with
 * that code to user_common/setPayPass. On success the returned pay_pass is saved to preferences,
 * an EB_ChangePayPW event is posted and the screen closes. The server's message is shown either
 * way.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 设置支付密码（验证码已在 ChangePayPWS1_A 校验，随请求一起发送）
 */
public class PayPwSet_A extends BaseActivity {

    @BindView(R.id.et_pw_pps)
    EditText etPwPps;
    @BindView(R.id.et_pw2_pps)
    EditText etPw2Pps;
    @BindView(R.id.btn_pps)
    Button btnPps;

    /**
     * The code from the previous screen, sent unchanged with the password. Once onCreate has read
     * the extra, the empty default is gone; it holds null if the extra is absent.
     */
    private String YZMCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pw_set);
        ButterKnife.bind(this);
        YZMCode = getIntent().getStringExtra("YZMCode");
        // PayPWType 1, or a missing extra, gives the "set" title; any other value gives the
        // "change" title. The request sent is the same either way.
        init_title(getIntent().getIntExtra("PayPWType", 1) == 1 ? "设置支付密码" : "修改支付密码");
    }

    @OnClick(R.id.btn_pps)
    public void onViewClicked() {
        String str_pw = etPwPps.getText().toString().trim();
        String str_pw2 = etPw2Pps.getText().toString().trim();
        if (TextUtils.isEmpty(str_pw) || TextUtils.isEmpty(str_pw2)) {
            LUtils.showToask(baseContext, "请输入支付密码");
            return;
        }
        // The match needs the whole string to be exactly six ASCII digits. For example, 123456
        // passes, while 12345, 1234567 and 12a456 fail. Only the first field is checked, because
        // the equality test below forces the second to match it.
        if (!str_pw.matches("\\d{6}")) {
            LUtils.showToask(baseContext, "支付密码须为6位数字");
            return;
        }
        // Runs after the format check, so a bad format is reported before a mismatch.
        if (!str_pw.equals(str_pw2)) {
            LUtils.showToask(baseContext, "两次输入密码不一致");
            return;
        }
        SetPayPass(str_pw);
    }

    private void SetPayPass(String str_pw) {
        mRequest_GetData02 = GetData("user_common/setPayPass");
        mRequest_GetData02.add("verify_code", YZMCode);
        mRequest_GetData02.add("pay_pass", str_pw);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    // A missing pay_pass is caught, and the event is still posted.
                    PreferencesUtils.putString(baseContext, "PayPass", data.getJSONObject("data").getString("pay_pass"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted after the preference write, so any subscriber that reads PayPass sees the
                // new value.
                EventBus.getDefault().post(new MessageEvent("EB_ChangePayPW", 1));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // A failed request leaves the screen open for another try with the entered
                    // values kept.
                    if (isSucceed) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
