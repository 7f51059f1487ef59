/*
 * Shows the paid amount after a successful payment and offers three ways out. The amount comes
 * from the "Money" double extra and is shown with a 元 suffix. The order button posts
 * "EBPaySuccess", opens MyOrder2_A and closes this screen. The main button, the title back arrow
 * and the hardware back key all post "EB_ToMain" and trim the activity stack down to MainActivity;
 * the back arrow and back key start MainActivity first.
 */
package com.selbelor.beerepair_user.ui.PayOnline;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.MainActivity;
import com.selbelor.beerepair_user.ui.myOrders.MyOrder2_A;
import com.selbelor.beerepair_user.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功
 */

public class PayResult_A extends BaseActivity {

    @BindView(R.id.tv_money_pr)
    TextView tvMoneyPr;
    @BindView(R.id.btn_order_pr)
    Button btnOrderPr;
    @BindView(R.id.btn_main_pr)
    Button btnMainPr;
    /**
     * Paid amount, read once in onCreate; the starter must pass extras, since getExtras() is used
     * directly.
     */
    private double d_money = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Must follow setContentView so the bound fields exist before initView uses tvMoneyPr.
        ButterKnife.bind(this);
        d_money = getIntent().getExtras().getDouble("Money");
        initView();
    }

    private void initView() {
        init_title("支付成功");
        // Plain double concatenation, so 12.5 shows as "12.5元" and 12 as "12.0元".
        tvMoneyPr.setText(d_money + "元");
        mImgBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("EB_ToMain", 1));
                startActivity(new Intent(baseContext, MainActivity.class));
                // MainActivity is started before the stack is cleared of every other activity, so
                // a main screen remains after this one finishes.
                ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
                finish();
            }
        });
    }

    @OnClick({R.id.btn_order_pr, R.id.btn_main_pr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_pr:
                EventBus.getDefault().post(new MessageEvent("EBPaySuccess", 1));
                Intent intent = new Intent(baseContext, MyOrder2_A.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_main_pr:
                EventBus.getDefault().post(new MessageEvent("EB_ToMain", 1));
                // Unlike the back arrow and back key, this path starts no MainActivity before
                // trimming the stack.
                ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets this route; every key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new MessageEvent("EB_ToMain", 1));
            startActivity(new Intent(baseContext, MainActivity.class));
            ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
            finish();
        }
        return false;
    }
}
