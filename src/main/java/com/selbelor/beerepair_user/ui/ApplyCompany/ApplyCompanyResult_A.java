/*
 * Shows the outcome of a company-account application, chosen by two stored preferences. The auth
 * status picks either an in-review layout or a rejected layout that shows a reason. The resubmit
 * button reopens the application form in resubmit mode. Views are bound in onCreate before
 * initView reads them, so that order must hold.
 */
package com.selbelor.beerepair_user.ui.ApplyCompany;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

public class ApplyCompanyResult_A extends BaseActivity {

    @BindView(R.id.img_tag_acr)
    ImageView imgTagAcr;
    @BindView(R.id.tv_tag_acr)
    TextView tvTagAcr;
    @BindView(R.id.tv_success_acr)
    TextView tvSuccessAcr;
    @BindView(R.id.lay_success_acr)
    LinearLayout laySuccessAcr;
    @BindView(R.id.tv_reason_acr)
    TextView tvReasonAcr;
    @BindView(R.id.lay_fail_acr)
    LinearLayout layFailAcr;
    @BindView(R.id.btn_resubmit_acr)
    Button btnResubmitAcr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_company_result);

        ButterKnife.bind(this);
        initView();
    }

    /**
     * Status 1 is the value the form screen stores when a submission succeeds. The cause text is
     * the result string stored alongside it.
     */
    private void initView() {
        init_title("企业账户申请");

        int auth_states = PreferencesUtils.getInt(baseContext, "Auth_Status");
        String str_cause = PreferencesUtils.getString(baseContext, "CauseStatus");

        // Only statuses 1 and 3 are handled. Any other value leaves the image, texts and
        // visibilities exactly as the layout inflated them.
        switch (auth_states) {
            case 1:
                laySuccessAcr.setVisibility(View.VISIBLE);
                layFailAcr.setVisibility(View.GONE);
                imgTagAcr.setImageResource(R.mipmap.ico_mfxx_62);
                tvTagAcr.setText("审核中...");
                btnResubmitAcr.setVisibility(View.GONE);
                break;
            case 3:
                imgTagAcr.setImageResource(R.mipmap.ico_mfxx_63);
                laySuccessAcr.setVisibility(View.GONE);
                layFailAcr.setVisibility(View.VISIBLE);
                tvTagAcr.setText("审核未通过");
                // An empty or missing cause keeps whatever text the reason view already has.
                if (!TextUtils.isEmpty(str_cause)) {
                    tvReasonAcr.setText(str_cause);
                }
                btnResubmitAcr.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Type 2 makes the form prefill name, number and licence image from preferences. Finishing
     * here keeps this screen off the back stack once the form is open.
     */
    @OnClick(R.id.btn_resubmit_acr)
    public void onViewClicked() {
        Intent intent = new Intent(baseContext, ApplyCompany_A.class);
        intent.putExtra("Type", 2);
        startActivity(intent);
        finish();
    }
}
