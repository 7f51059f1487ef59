/*
 * Shows the amount of a withdrawal request under the title 提现进度, taking the amount from the Money
 * intent extra. Its two buttons are bound to a handler that shows a fixed toast for each.
 */
package com.selbelor.beerepair_user.ui.MyAccount;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.utils.LUtils;

public class WithdrawResult_A extends BaseActivity {


    @BindView(R.id.btn_ok_wr)
    Button btnOkWr;
    @BindView(R.id.tv_money_wr)
    TextView tvMoneyWr;
    @BindView(R.id.btn_detail_wr)
    Button btnDetailWr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("提现进度");
        // Appends 元 to the Money extra as given. If the extra is absent, getStringExtra returns
        // null and the text reads "null元".
        tvMoneyWr.setText(getIntent().getStringExtra("Money") + "元");

    }

    @OnClick({R.id.btn_detail_wr, R.id.btn_ok_wr})
    public void onViewClicked(View view) {
        // Neither branch closes the screen or starts another activity; each only shows its own
        // fixed toast.
        switch (view.getId()) {
            case R.id.btn_detail_wr:
                LUtils.showToask(baseContext, "查看明细！");
                break;
            case R.id.btn_ok_wr:
                LUtils.showToask(baseContext, "我知道了！");
                break;
        }
    }

}
