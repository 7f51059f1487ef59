/*
 * Binds a mobile number to the current login through a two-step SMS flow. Asking for a code checks
 * the number, calls the verify-code endpoint and, on success, starts a 60-second countdown that
 * disables the code button. Binding checks the number and the code, posts them with the login type
 * from the intent, stores the returned profile in preferences, announces the result over EventBus
 * and moves to the result screen. Both requests reuse the inherited mRequest_GetData02 field, and
 * each toasts any server message in onFinally.
 */
package com.selbelor.beerepair_user.ui.login;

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
import com.selbelor.beerepair_user.model.BindTelM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.Const;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindTel_A extends BaseActivity {

    @BindView(R.id.et_tel_bind)
    EditText etTelBind;
    @BindView(R.id.et_yzm_bind)
    EditText etYzmBind;
    @BindView(R.id.tv_getyzm_bind)
    TextView tvGetyzmBind;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * Received as the LoginType int extra and sent unchanged as the type parameter of the bind
     * request.
     */
    private int login_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_tel);
        ButterKnife.bind(this);
        // The extras must be present; a missing LoginType key gives 0.
        login_type = getIntent().getExtras().getInt("LoginType");
        initView();
    }

    private void initView() {
        init_title("绑定手机号");
    }

    @OnClick({R.id.tv_getyzm_bind, R.id.btn_bind})
    public void onViewClicked(View view) {
        // Read once for both buttons, so asking for a code and binding apply the same phone
        // checks.
        String str_phone = etTelBind.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_getyzm_bind:

                if(TextUtils.isEmpty(str_phone)){
                    LUtils.showToask(baseContext,"请输入您的电话号码！");
                    break;
                }
                // Each failed check shows a toast and breaks out of the switch, so no request is
                // sent.
                if(!LUtils.isMobileNumber(str_phone)){
                    LUtils.showToask(baseContext,"请输入正确的电话号码!");
                    break;
                }
                GetCheckNum(str_phone);
                break;
            case R.id.btn_bind:
                // The code is checked only for being non-empty; whether it matches is left to the
                // server.
                String str_checkno = etYzmBind.getText().toString().trim();
                if(TextUtils.isEmpty(str_phone)){
                    LUtils.showToask(baseContext,"请输入您的电话号码！");
                    break;
                }
                if(!LUtils.isMobileNumber(str_phone)){
                    LUtils.showToask(baseContext,"请输入正确的电话号码!");
                    break;
                }
                if(TextUtils.isEmpty(str_checkno)){
                    LUtils.showToask(baseContext,"请输入短信验证码");
                    break;
                }

                BindTel2S(str_phone,str_checkno);
                break;
        }
    }

    private void BindTel2S(String str_phone, String str_checkno) {
        mRequest_GetData02 = GetData("user/bindMobile");
        mRequest_GetData02.add("type",login_type);
        mRequest_GetData02.add("mobile",str_phone);
        mRequest_GetData02.add("verify_code",str_checkno);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<BindTelM>(baseContext, true, BindTelM.class) {
            @Override
            public void doWork(BindTelM data, String code) {
                // Caches the returned profile, token, status flags and company fields under fixed
                // preference keys; the numeric id is stored as a string by concatenating it with
                // an empty string.
                PreferencesUtils.putString(baseContext, "UserTel", data.getData().getMobile());
                PreferencesUtils.putString(baseContext, "UserID", data.getData().getId() + "");
                PreferencesUtils.putString(baseContext,"Token",data.getData().getToken());
                PreferencesUtils.putInt(baseContext,"ISCompany",data.getData().getIs_company());
                PreferencesUtils.putInt(baseContext,"ISBan",data.getData().getIs_ban());

                PreferencesUtils.putString(baseContext,"UserImg",data.getData().getLogo());
                PreferencesUtils.putString(baseContext,"UserNickName",data.getData().getNickname());
                PreferencesUtils.putString(baseContext,"UserRealName",data.getData().getReal_name());
                PreferencesUtils.putInt(baseContext,"UserSex",data.getData().getGender());
                PreferencesUtils.putInt(baseContext,"Stars",data.getData().getRating());
                PreferencesUtils.putInt(baseContext,"UserLevel",data.getData().getUser_type());

                PreferencesUtils.putInt(baseContext,"Auth_Status",data.getData().getAuth_status());
                PreferencesUtils.putString(baseContext,"CauseStatus",data.getData().getCause());

                PreferencesUtils.putString(baseContext,"CompanyName",data.getData().getCompany_name());
                PreferencesUtils.putString(baseContext,"CompanyNo",data.getData().getLicense_num());
                PreferencesUtils.putString(baseContext,"CompanyImg",data.getData().getLicense());

                PreferencesUtils.putString(baseContext,"PayPass",data.getData().getPay_pass());

                // Broadcasts EB_BindOK with value 1 so any subscriber can react to the new binding
                // before this screen finishes.
                EventBus.getDefault().post(new MessageEvent("EB_BindOK",1));

                // Type 1 makes BindResult_A show the binding-success text rather than the
                // registration text.
                Intent intent = new Intent(baseContext,BindResult_A.class);
                intent.putExtra("Type",1);
                startActivity(intent);
                finish();
            }
            @Override
            public void onFinally(JSONObject obj, String code,boolean isSucceed) {
                super.onFinally(obj, code,isSucceed);

                try {
                    // Any non-empty msg is toasted. A missing msg key throws and is only logged.
                    String str_msg = obj.getString("msg");
                    if(!TextUtils.isEmpty(str_msg)){
                        LUtils.showToask(baseContext,str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }


    /**
     * Seconds left on the resend lock. It is reset to 60 when the countdown ends, so the next
     * request starts from 60 again.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    /**
     * Ticks once per second. The label shows 59 down to 1 with the button unclickable, and on the
     * tick that reaches 0 the button is clickable again, its text and background are restored, and
     * the chain stops.
     */
    private Runnable runnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            timer--;
            if(timer == 0){
                tvGetyzmBind.setClickable(true);
                tvGetyzmBind.setText("获取验证码");
                tvGetyzmBind.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer=60;
            }else{
                handler_time.postDelayed(this,1000);
                tvGetyzmBind.setText(timer+"秒后继续");
                tvGetyzmBind.setClickable(false);
            }
        }
    };

    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type",4);
        mRequest_GetData02.add("mobile",str_phone);
        mRequest_GetData02.add("terminal_type",1);
        // Passing null as the model class leaves doWork with the raw JSONObject, which is read by
        // hand below.
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    String yzmcode = data.getJSONObject("data").getString("code");
                    // Only when Const.ISDebug is set is the returned code filled into the code
                    // field. A missing data.code is logged, and the countdown still starts.
                    if(Const.ISDebug){
                        etYzmBind.setText(yzmcode);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Shows 60 straight away, and the first tick one second later shows 59. Making the
                // view unclickable keeps a second tap from starting another runnable chain, which
                // would make the timer drop twice per second.
                tvGetyzmBind.setText(timer+"秒后继续");
                tvGetyzmBind.setClickable(false);
                handler_time.postDelayed(runnable, 1000);
                tvGetyzmBind.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
            }
            @Override
            public void onFinally(JSONObject obj, String code,boolean isSucceed) {
                super.onFinally(obj, code,isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if(!TextUtils.isEmpty(str_msg)){
                       LUtils.showToask(baseContext,str_msg);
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
        // Removes the pending tick so it cannot update views after the activity is destroyed.
        handler_time.removeCallbacks(runnable);
    }
}
