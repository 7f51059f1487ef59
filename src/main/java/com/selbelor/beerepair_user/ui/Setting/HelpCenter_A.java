/*
 * Lists two help entries. Tapping either one opens BaseWeb_A with a WebType extra that picks the
 * page: 4 for the FAQ row and 5 for the company account row.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.base.BaseWeb_A;

/**
 * 帮助中心：常见问题、企业账户说明（内容由 BaseWeb_A 按 WebType 加载）
 */
public class HelpCenter_A extends BaseActivity {

    @BindView(R.id.lay_faq_hc)
    LinearLayout layFaqHc;
    @BindView(R.id.lay_company_hc)
    LinearLayout layCompanyHc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        init_title("帮助中心");
    }

    @OnClick({R.id.lay_faq_hc, R.id.lay_company_hc})
    public void onViewClicked(View view) {
        // Both rows open the same screen, so the intent is built once and the switch only adds the
        // WebType extra before the single startActivity.
        Intent intent = new Intent(baseContext, BaseWeb_A.class);
        switch (view.getId()) {
            case R.id.lay_faq_hc:
                intent.putExtra("WebType", 4);
                break;
            case R.id.lay_company_hc:
                intent.putExtra("WebType", 5);
                break;
        }
        startActivity(intent);
    }
}
