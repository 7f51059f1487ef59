/*
 * Screen where a user resets a forgotten password using a phone number and an SMS verification
 * code. Clicks from four views arrive in onViewClicked. It validates the inputs and then either
 * requests a code through GetCheckNum or submits the reset through ResetPW. Both send through
 * CallServer using the inherited mRequest_GetData02 field, so each call replaces the previous
 * request object. A successful code request starts a one-second countdown that keeps the code
 * button disabled, and onDestroy cancels that countdown. The activity closes itself once the reset
 * succeeds.
 */
package com.selbelor.beerepair_user.ui.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.Const;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.utils.jiami.MD5Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPW_A extends BaseActivity {

    @BindView(R.id.et_tel_rp)
    EditText etTelRp;
    @BindView(R.id.et_yzm_rp)
    EditText etYzmRp;
    @BindView(R.id.tv_getyzm_rp)
    TextView tvGetyzmRp;
    @BindView(R.id.et_pw1_rp)
    EditText etPw1Rp;
    @BindView(R.id.img_pw1_show_rp)
    ImageView imgPw1ShowRp;
    @BindView(R.id.lay_pw1_show_rp)
    FrameLayout layPw1ShowRp;
    @BindView(R.id.et_pw2_rp)
    EditText etPw2Rp;
    @BindView(R.id.img_pw2_show_rp)
    ImageView imgPw2ShowRp;
    @BindView(R.id.lay_pw2_show_rp)
    FrameLayout layPw2ShowRp;
    @BindView(R.id.btn_reg)
    Button btnReg;
    /**
     * Visibility flags of the two password fields, where false means the text is masked; each
     * click on the matching eye layout flips one of them.
     */
    private boolean isShowPW1 = false;
    private boolean isShowPW2 = false;

    /**
     * Seconds left before another code can be requested. It starts at 60 and is set back to 60
     * when the countdown ends, so the next countdown again lasts a minute.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    /**
     * One countdown tick, posted every second on handler_time. Example: after a successful request
     * the label shows 60. The first tick lowers timer to 59 and shows 59, and so on. The tick that
     * brings it to 0 re-enables the button, restores its label and background, and stops
     * reposting.
     */
    private Runnable runnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvGetyzmRp.setClickable(true);
                tvGetyzmRp.setText("获取验证码");
                tvGetyzmRp.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer = 60;
            } else {
                // Reposting before the label update keeps the chain alive; without it the
                // countdown would freeze with the button left disabled.
                handler_time.postDelayed(this, 1000);
                tvGetyzmRp.setText(timer + "秒后继续");
                tvGetyzmRp.setClickable(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pw);
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is inflated, and initView already uses these fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("忘记密码");

        // Prefills the phone field with the number stored under "UserTel" in preferences, if one
        // is present.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext, "UserTel"))) {
            etTelRp.setText(PreferencesUtils.getString(baseContext, "UserTel"));
        }
    }

    @OnClick({R.id.tv_getyzm_rp, R.id.lay_pw1_show_rp, R.id.lay_pw2_show_rp, R.id.btn_reg})
    public void onViewClicked(View view) {

        // Read on every click, but only the code request and reset branches use it.
        String str_phone = etTelRp.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_getyzm_rp:
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                }
                // An empty number is reported before the format check in LUtils.isMobileNumber, so
                // each problem gets its own message.
                if (!LUtils.isMobileNumber(str_phone)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    return;
                }

                GetCheckNum(str_phone);

                break;
            case R.id.lay_pw1_show_rp:
                isShowPW1 = !isShowPW1;
                // Showing swaps in HideReturnsTransformationMethod, which displays plain text;
                // hiding restores PasswordTransformationMethod, and the eye icon changes to match.
                if (isShowPW1) {
                    imgPw1ShowRp.setImageResource(R.mipmap.ico_mfxx_11);
                    etPw1Rp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgPw1ShowRp.setImageResource(R.mipmap.ico_mfxx_10);
                    etPw1Rp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                etPw1Rp.setSelection(etPw1Rp.getText().length());
                break;
            case R.id.lay_pw2_show_rp:
                isShowPW2 = !isShowPW2;
                if (isShowPW2) {
                    imgPw2ShowRp.setImageResource(R.mipmap.ico_mfxx_11);
                    etPw2Rp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgPw2ShowRp.setImageResource(R.mipmap.ico_mfxx_10);
                    etPw2Rp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPw2Rp.setSelection(etPw2Rp.getText().length());
                break;
            case R.id.btn_reg:
                String str_yzm = etYzmRp.getText().toString().trim();
                String str_pw1 = etPw1Rp.getText().toString().trim();
                String str_pw2 = etPw2Rp.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure: code present, both
                // passwords present, both pass LUtils.isPW, then both match. Only after all of
                // them pass is the request sent.
                if (TextUtils.isEmpty(str_yzm)) {
                    LUtils.showToask(baseContext, "请输入您的短信验证码！");
                    return;
                }

                if (TextUtils.isEmpty(str_pw1)) {
                    LUtils.showToask(baseContext, "请输入您的新密码！");
                    return;
                }
                if (TextUtils.isEmpty(str_pw2)) {
                    LUtils.showToask(baseContext, "请再次输入您的新密码！");
                    return;
                }

                if (!LUtils.isPW(str_pw1) || !LUtils.isPW(str_pw2)) {
                    LUtils.showToask(baseContext, getString(R.string.checkpw));
                    return;
                }
                if (!TextUtils.equals(str_pw1, str_pw2)) {
                    LUtils.showToask(baseContext, "请再次输入您的新密码！");
                    return;
                }

                ResetPW(str_phone, str_yzm, str_pw1);

                break;
        }
    }

    /**
     * Sends the phone, code and new password to user/forgetPass. The password goes out as the
     * MD5Utils.md5Password hash, not as typed. doWork is empty, so all result handling happens in
     * onFinally.
     */
    private void ResetPW(String str_phone, String str_yzm, String str_pw1) {

        mRequest_GetData02 = GetData("user/forgetPass");
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("verify_code", str_yzm);
        mRequest_GetData02.add("new_pass", MD5Utils.md5Password(str_pw1));
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<JSONObject>(baseContext, true, null) {
                    @Override
                    public void doWork(JSONObject response, String code) {

                    }

                    @Override
                    public void onFinally(JSONObject jsonObject, String code, boolean isSucceed) {
                        super.onFinally(jsonObject, code, isSucceed);
                        // Any non-empty "msg" from the server is shown whether or not the call
                        // succeeded. getString throws when the key is absent, and the catch
                        // absorbs that. Only a successful call closes the screen.
                        try {
                            String msg = jsonObject.getString("msg");
                            if (!TextUtils.isEmpty(msg)) {
                                LUtils.showToask(baseContext, msg);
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

    /**
     * 获取验证码
     *
     * @param str_phone
     */
    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {
        // The request carries type 2 and terminal_type 1 as fixed values alongside the phone
        // number.
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type", 2);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("terminal_type", 1);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject response, String code) {

                try {
                    // When Const.ISDebug is true, the code returned under data.code is written
                    // straight into the code field. A parse failure is only logged, and the
                    // countdown below still starts.
                    JSONObject info = response.getJSONObject("data");
                    String yzmcode = info.getString("code");
                    if (Const.ISDebug) {
                        etYzmRp.setText(yzmcode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The button is disabled and the first tick is scheduled one second out; from here
                // the runnable drives the label.
                tvGetyzmRp.setText(timer + "秒后继续");
                tvGetyzmRp.setClickable(false);
                handler_time.postDelayed(runnable, 1000);
                tvGetyzmRp.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSucceed) {
                super.onFinally(jsonObject, code, isSucceed);
                try {
                    // Shows the server's message on both success and failure; a missing "msg" key
                    // is caught and only logged.
                    String msg = jsonObject.getString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        LUtils.showToask(baseContext, msg);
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
        // Removing pending ticks stops the runnable from touching the views of a destroyed
        // activity.
        handler_time.removeCallbacks(runnable);
    }
}
