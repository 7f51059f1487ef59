/*
 * Lets the user withdraw part of a balance cached in preferences. The typed amount is checked
 * against that balance. A payment-password pad then collects the password, and both are sent to
 * the user/withdraw endpoint. str_money carries the checked amount from the button handler to the
 * pad's finishPwd callback. On success the cached balance is replaced, an EventBus message is
 * posted and the result screen takes this one's place.
 */
package com.selbelor.beerepair_user.ui.MyAccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.Setting.ChangePayPWS1_A;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.MyWatcher;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.widget.walletpayview.InputPwdView;
import com.selbelor.beerepair_user.widget.walletpayview.MyInputPwdUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现：输入金额，再输入支付密码后提交
 */
public class Withdraw_A extends BaseActivity {

    @BindView(R.id.tv_money_wd)
    TextView tvMoneyWd;
    @BindView(R.id.et_money_wd)
    EditText etMoneyWd;
    @BindView(R.id.btn_wd)
    Button btnWd;

    private MyInputPwdUtil myInputPwdUtil;
    /**
     * Set on each button press and read later in finishPwd; it is the trimmed text and is sent
     * unchanged as amount.
     */
    private String str_money = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("提现");
        tvMoneyWd.setText(PreferencesUtils.getString(baseContext, "UserAccount", ""));
        etMoneyWd.addTextChangedListener(new MyWatcher(9, 3));

        myInputPwdUtil = new MyInputPwdUtil(this);
        myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void forgetPwd() {
                // The pad is hidden before the payment-password screen opens, with PayPWType set
                // to 2.
                myInputPwdUtil.hide();
                Intent intent = new Intent(baseContext, ChangePayPWS1_A.class);
                intent.putExtra("PayPWType", 2);
                startActivity(intent);
            }

            @Override
            public void finishPwd(String pwd) {
                myInputPwdUtil.hide();
                Withdraw(str_money, pwd);
            }

            @Override
            public void hide() {
                myInputPwdUtil.hide();
            }
        });
    }

    @OnClick(R.id.btn_wd)
    public void onViewClicked() {
        str_money = etMoneyWd.getText().toString().trim();
        if (TextUtils.isEmpty(str_money)) {
            LUtils.showToask(baseContext, "请输入提现金额");
            return;
        }
        double d_money = 0;
        double d_account = 0;
        // Both parses share one try block. If the amount does not parse, d_money stays 0 and the
        // next check rejects it. If only the stored balance fails, d_account stays 0 and any
        // positive amount counts as over the balance. For example, a balance of "50.00" and an
        // input of "60" gives 60 > 50, so the toast shows and the pad never opens.
        try {
            d_money = Double.parseDouble(str_money);
            d_account = Double.parseDouble(PreferencesUtils.getString(baseContext, "UserAccount", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (d_money <= 0) {
            LUtils.showToask(baseContext, "请输入正确的提现金额");
            return;
        }
        if (d_money > d_account) {
            LUtils.showToask(baseContext, "提现金额超出余额");
            return;
        }
        myInputPwdUtil.show();
    }

    private void Withdraw(final String money, String pwd) {
        mRequest_GetData02 = GetData("user/withdraw");
        mRequest_GetData02.add("amount", money);
        mRequest_GetData02.add("pay_pass", pwd);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    // Caches the new balance from data.account. If that field is missing, the
                    // exception is only logged, the old cached value stays and the success path
                    // still continues.
                    PreferencesUtils.putString(baseContext, "UserAccount", data.getJSONObject("data").getString("account"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted so that subscribers of MessageEvent learn that a withdrawal succeeded.
                EventBus.getDefault().post(new MessageEvent("EB_TiXian", 1));
                Intent intent = new Intent(baseContext, WithdrawResult_A.class);
                intent.putExtra("Money", money);
                startActivity(intent);
                // finish removes this screen, so going back from the result screen does not return
                // to the filled-in form.
                finish();
            }
        }, true, true);
    }
}
