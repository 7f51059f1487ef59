/*
 * Edits the nickname, starting from the value stored locally under "UserNickName". The clear
 * control empties the field, and the button sends the trimmed text to user_common/modifyNickname.
 * On success the name is written back to preferences and an EB_UpDataPInfo event is posted.
 * onFinally then shows the server message and closes the screen when the request succeeded.
 */
package com.selbelor.beerepair_user.ui.PersonInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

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

public class SetUerName_A extends BaseActivity {

    @BindView(R.id.lay_clear_sun)
    FrameLayout layClearSun;
    @BindView(R.id.et_sun)
    EditText etSun;
    @BindView(R.id.btn_sun)
    Button btnSun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_uer_name);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        init_title("设置昵称");

        // Prefills from local preferences rather than asking the server, so it shows the last
        // nickname saved on this device.
        etSun.setText(PreferencesUtils.getString(baseContext, "UserNickName"));
    }

    @OnClick({R.id.lay_clear_sun, R.id.btn_sun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_clear_sun:
                // Only empties the field; nothing is sent until the button is pressed.
                etSun.setText("");
                break;
            case R.id.btn_sun:
                String str_name = etSun.getText().toString().trim();
                // Text that trims to empty, such as only spaces, shows a toast and is not sent.
                if (TextUtils.isEmpty(str_name)) {
                    LUtils.showToask(baseContext, "请输入您的昵称");
                    return;
                }
//                开始请求
                ChangeName(str_name);
                break;
        }
    }

    /**
     * str_name is final because the success callback stores it after the response arrives. The
     * request uses the shared mRequest_GetData02 field from BaseActivity.
     */
    private void ChangeName(final String str_name) {

        mRequest_GetData02 = GetData("user_common/modifyNickname");
        mRequest_GetData02.add("nickname", str_name);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
//                成功，保存当前的昵称
                PreferencesUtils.putString(baseContext, "UserNickName", str_name);
//                更新数据
                EventBus.getDefault().post(new MessageEvent("EB_UpDataPInfo", "1"));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);

                // A null obj or a missing msg is caught here before finish runs, so the screen
                // stays open even after a successful save.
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
}
