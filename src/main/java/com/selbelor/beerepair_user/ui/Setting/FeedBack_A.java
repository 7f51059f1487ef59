/*
 * Collects feedback text and sends it to user_common/feedback. The text is trimmed and checked for
 * emptiness on the client, then posted. The screen shows the server's message and closes only when
 * the request reports success.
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
import com.selbelor.beerepair_user.utils.LUtils;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBack_A extends BaseActivity {

    @BindView(R.id.et_content_fb)
    EditText etContentFb;
    @BindView(R.id.btn_submit_fb)
    Button btnSubmitFb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        init_title("意见反馈");
    }

    @OnClick(R.id.btn_submit_fb)
    public void onViewClicked() {
        String str_content = etContentFb.getText().toString().trim();
        // Input made only of whitespace is trimmed to empty and stopped here, so no request is
        // made.
        if (TextUtils.isEmpty(str_content)) {
            LUtils.showToask(baseContext, "请输入您的意见或建议");
            return;
        }
        // The request goes in the field inherited from BaseActivity, replacing whatever request
        // was held there.
        mRequest_GetData02 = GetData("user_common/feedback");
        mRequest_GetData02.add("content", str_content);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            // Nothing is kept from the response; everything the user sees comes from onFinally.
            @Override
            public void doWork(JSONObject data, String code) {
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // A response without msg, or a null obj, throws here, which skips both the
                    // toast and the finish below.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // On failure the screen stays open with the text still entered, so the user
                    // can send again.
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
