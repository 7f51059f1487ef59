/*
 * Shows a cached balance, refreshes it from the server, and runs recharges through Alipay or
 * WeChat Pay. initView first shows the balance last saved under the UserAccount preference, then
 * getUserInfo fetches the current balance and saves it there. A recharge tap checks the amount and
 * opens PayDialog, which calls PayMoney2S with the chosen method. On the server's reply, Alipay
 * runs on a worker thread and reports back to the main thread through mHandler. WeChat only sends
 * a request, and this screen learns of success from an EB_WXPaySuccess EventBus event.
 */
package com.selbelor.beerepair_user.ui.MyAccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.PayMoneyM;
import com.selbelor.beerepair_user.model.UserCenterM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.PayOnline.CouponS_A;
import com.selbelor.beerepair_user.ui.Setting.ChangePayPWS1_A;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.selbelor.beerepair_user.utils.MyWatcher;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Account screen: shows the stored balance, starts a recharge through Alipay or WeChat Pay, and
 * leads to withdrawal and the account list. The balance is fetched from user/userCenter on open
 * and again after a payment or withdrawal event.
 */
public class MyAccount_A extends BaseActivity {


    /**
     * Message.what tag that lets mHandler tell the Alipay worker's result apart from other
     * messages; any other what value falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title_ld)
    TextView tvTitleLd;
    @BindView(R.id.img_back_ld)
    ImageView imgBackLd;
    @BindView(R.id.lay_toobar_ld)
    RelativeLayout layToobarLd;
    @BindView(R.id.tv_money_ma)
    TextView tvMoneyMa;
    @BindView(R.id.et_money_ma)
    EditText etMoneyMa;
    @BindView(R.id.btn_recharge_ma)
    Button btnRechargeMa;
    @BindView(R.id.btn_getmoney_ma)
    Button btnGetmoneyMa;
    @BindView(R.id.tv_right_ma)
    TextView tvRightMa;

    /**
     * Holds the latest recharge dialog; each valid recharge tap replaces it with a new PayDialog
     * carrying that tap's amount.
     */
    private PayDialog payD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already false while the base class's
        // onCreate runs; this layout carries its own toolbar views.
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Binding has to follow setContentView, because MyAccount_A_ViewBinding searches the
        // window's decor view and throws if a required view is absent.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolbarVisibility(false);
        mImmersionBar.statusBarView(statusBarView).init();


        etMoneyMa.addTextChangedListener(new MyWatcher(9, 3));

        // Shows the last balance saved under "UserAccount" right away, then fetches the current one.
        tvMoneyMa.setText(PreferencesUtils.getString(baseContext, "UserAccount", ""));
        getUserInfo();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // ThreadMode.MAIN delivers this on the main thread, so views and activities can be touched
        // directly. A null or empty name is dropped, names are matched exactly, and names other
        // than the two below do nothing.
        String strname = message.name;
        if (TextUtils.isEmpty(strname)) {
            return;
        }
        // Takes the same follow-up as the Alipay success branch in mHandler (refresh balance, open
        // CouponS_A with FormType 1), except that the amount field is not cleared here.
        if (strname.equals("EB_WXPaySuccess")) {

            getUserInfo();
            Intent intent = new Intent(baseContext, CouponS_A.class);
            intent.putExtra("FormType", 1);
            baseContext.startActivity(intent);

        }
        // Only refreshes the balance, so the figure shown updates after a withdrawal event without
        // leaving this screen.
        if (strname.equals("EB_TiXian")) {

            getUserInfo();
        }
    }

    /**
     * Writes the fetched account into the UserAccount preference and then reads it back into
     * tvMoneyMa, so the value initView shows on the next open is the one just fetched. Called from
     * initView, both event branches and the Alipay success branch.
     */
    private void getUserInfo() {
        mRequest_GetData03 = GetData("user/userCenter");
        mRequest_GetData03.setCacheKey("user/userCenter");    //设置缓存的key
        // The network is tried first, and the response cached under the key above is used only
        // when that request fails, so the balance may then be an older value rather than blank.
        mRequest_GetData03.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData03, new CustomHttpListener<UserCenterM>(baseContext, true, UserCenterM.class) {

            @Override
            public void doWork(UserCenterM data, String code) {

                // doWork relies on the parsed response carrying a data object, since getData() is
                // dereferenced directly.
                PreferencesUtils.putString(baseContext, "UserAccount", data.getData().getAccount());

                tvMoneyMa.setText(PreferencesUtils.getString(baseContext, "UserAccount", ""));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // getString throws when msg is absent, and the catch keeps that from escaping,
                    // so a toast appears only for a failed request that carries a non-empty msg.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, true);
    }

    @OnClick({R.id.tv_right_ma, R.id.btn_recharge_ma, R.id.btn_getmoney_ma, R.id.img_back_ld})
    public void onViewClicked(View view) {
        Intent intent = null;
        // Branches either leave an intent for the single startActivity at the end or return early;
        // recharge and back leave intent null, so nothing is started for them.
        switch (view.getId()) {
            case R.id.tv_right_ma:
                intent = new Intent(baseContext, AccountList_A.class);
                intent.putExtra("AccountType", 1);
                break;
            case R.id.btn_recharge_ma:
                String str_money = etMoneyMa.getText().toString().trim();
                // An empty field becomes "0" so parseDouble has input and the check below rejects
                // it: "" gives 0.0 and a toast, "12.5" gives 12.5 and the dialog.
                if (TextUtils.isEmpty(str_money)) {
                    str_money = "0";
                }
                double d_money = Double.parseDouble(str_money);
                // Zero or negative amounts stop here with a prompt toast, and no dialog is
                // created.
                if (d_money <= 0) {
                    LUtils.showToask(baseContext, "请输入充值金额！");
                    return;
                }
                payD = new PayDialog(baseContext, d_money);
                payD.show();

                break;
            case R.id.btn_getmoney_ma:
                // Withdrawal needs a non-empty PayPass preference. Without one, a dialog offers to
                // set it through ChangePayPWS1_A with PayPWType 1, and neither button opens the
                // withdrawal screen.
                String str_paypw = PreferencesUtils.getString(baseContext, "PayPass", "");
                if (TextUtils.isEmpty(str_paypw)) {
                    final NormalDialog dialog =
                            new NormalDialog(baseContext).content("您还未设置支付密码，是否立即设置？");
                    dialog.style(1)
                            .titleTextColor(Color.parseColor("#1a88f7"))
                            .widthScale(0.8f)  //设置对话框的宽度百分比 0.8f
                            .showAnim(DialogIn)
                            .dismissAnim(DialogOut)
                            .btnText("忽略", "确定");
                    dialog.show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() { //left btn click listener
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() { //right btn click listener
                                @Override
                                public void onBtnClick() {
                                    Intent intent = new Intent(baseContext, ChangePayPWS1_A.class);
                                    intent.putExtra("PayPWType", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });

                    // Skips the shared startActivity below; Withdraw_A opens only on a later tap
                    // once PayPass is stored.
                    return;
                }
                intent = new Intent(baseContext, Withdraw_A.class);
                break;

            case R.id.img_back_ld:
                finish();

                break;
        }
        if (intent != null) startActivity(intent);

    }

    /**
     * 支付
     */

    private void PayMoney2S(double dMoney, final int payStyle) {
        // Sends amount and pay_type to user/recharge. payStyle 1 reads Alipay order data and every
        // other value is routed to WeChat, which matches PayDialog's 1 and 2. The payment itself
        // starts only in doWork, after the server replies.
        mRequest_GetData02 = GetData("user/recharge");
        mRequest_GetData02.add("amount", dMoney);
        mRequest_GetData02.add("pay_type", payStyle);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<PayMoneyM>(baseContext, true, PayMoneyM.class) {

                    @Override
                    public void doWork(PayMoneyM data, String code) {

                        if (payStyle == 1) {//支付宝
                            PayByZFB(data.getData().getAlipay_info());
                        } else { //微信
                            payByWx(data.getData().getWxpay_info());
                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        // Same failure handling as in getUserInfo: only a failed request with a
                        // non-empty msg is toasted, and a missing msg is caught.
                        super.onFinally(obj, code, isSucceed);
                        try {
                            String str_msg = obj.getString("msg");
                            if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                                LUtils.showExitToask(baseContext, str_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, true, true);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * handed to mHandler as an SDK_PAY_FLAG message instead of touching views from that thread.
     */
    private void PayByZFB(final String str_result) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(baseContext);
                    Map<String, String> result = alipay.payV2(str_result, true);
                    LgU.d("AliPay", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);


                } catch (Exception e) {
                    // Exceptions are only logged and no message is sent, so the screen shows
                    // neither success nor failure for that attempt.
                    LgU.d("AlipayError", e.toString());
                    e.printStackTrace();
                }

            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built during field initialization on the activity's main thread, so handleMessage runs there
     * and can update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // Only resultStatus "9000" takes the success branch: balance refresh,
                    // CouponS_A with FormType 1, and the amount field cleared. Any other status,
                    // including a missing one (TextUtils.equals with null is false), shows the
                    // failure toast.
                    String resultStatus = result.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {

                        getUserInfo();
                        Intent intent = new Intent(baseContext, CouponS_A.class);
                        intent.putExtra("FormType", 1);
                        baseContext.startActivity(intent);
                        etMoneyMa.setText("");
                    } else {
                        LUtils.showToask(baseContext, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Builds a PayReq from the server's wxpay_info and hands it to the WeChat SDK. This method
     * never sees the outcome; the screen reacts only to a later EB_WXPaySuccess event.
     */
    private void payByWx(PayMoneyM.DataBean.WxpayInfoBean wxpay_res) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // Registers with the appid from the same response before sendReq is called.
        msgApi.registerApp(wxpay_res.getAppid());
        PayReq request = new PayReq();
        request.appId = wxpay_res.getAppid();
        request.partnerId = wxpay_res.getPartnerid();
        request.prepayId = wxpay_res.getPrepayid();
        // The only field not taken from the server response; it is the fixed package value that
        // WeChat app payments use.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxpay_res.getNoncestr();
        request.timeStamp = wxpay_res.getTimestamp();
        request.sign = wxpay_res.getSign();

        try {
            // The checkArgs result is only logged; sendReq is called whatever it returns.
            Log.i("CheckArgs", "Check=" + request.checkArgs());
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            LgU.d("e" + e.getMessage());
        }
    }


    /**
     * Bottom dialog that shows the amount and lets the user choose Alipay (1) or WeChat (2). On
     * confirm it passes that choice to PayMoney2S and closes.
     */
    public class PayDialog extends BottomBaseDialog<PayDialog> {
        private Context context;
        private double dMoney = 0;
        private FrameLayout mImgCloseDialogp;
        private TextView mTvMoneyDialogp;
        private LinearLayout mLayZfbDialogp;
        private ImageView mImgZfbDialogp;
        private LinearLayout mLayWxDialogp;
        private ImageView mImgWxDialogp;
        private Button mBtnPayDialogp;
        /**
         * Starts at 1, so paying without tapping a method takes the Alipay branch of PayMoney2S.
         */
        private int PayStyle = 1;

        public PayDialog(Context context, double d_money) {
            super(context);
            this.context = context;
            dMoney = d_money;
        }

        @Override
        public View onCreateView() {
            // Inflated with the activity's baseContext rather than the stored context field.
            View inflate = View.inflate(baseContext, R.layout.dialog_paymoney, null);
            mImgCloseDialogp = inflate.findViewById(R.id.img_close_dialogp);
            mTvMoneyDialogp = inflate.findViewById(R.id.tv_money_dialogp);
            mLayZfbDialogp = inflate.findViewById(R.id.lay_zfb_dialogp);
            mImgZfbDialogp = inflate.findViewById(R.id.img_zfb_dialogp);
            mLayWxDialogp = inflate.findViewById(R.id.lay_wx_dialogp);
            mImgWxDialogp = inflate.findViewById(R.id.img_wx_dialogp);
            mBtnPayDialogp = inflate.findViewById(R.id.btn_pay_dialogp);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Shows the amount through double-to-string concatenation, so 12.5 shows as "12.5" and
            // 10 shows as "10.0".
            mTvMoneyDialogp.setText("" + dMoney);
            mImgCloseDialogp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mLayZfbDialogp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayStyle = 1;
                    initPayLayout();
                }
            });
            mLayWxDialogp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayStyle = 2;
                    initPayLayout();
                }
            });

            mBtnPayDialogp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request starts before dismiss; its callbacks run on the activity, not
                    // the dialog, so closing the dialog does not cut off the payment flow.
                    PayMoney2S(dMoney, PayStyle);
                    dismiss();
                }
            });


        }


        /**
         * Gives the chosen method ico_mfxx_12 and the other ico_mfxx_15. It runs only on taps, so
         * before any tap the icons are whatever the layout sets.
         */
        private void initPayLayout() {
            if (PayStyle == 1) {
                mImgZfbDialogp.setImageResource(R.mipmap.ico_mfxx_12);
                mImgWxDialogp.setImageResource(R.mipmap.ico_mfxx_15);
            } else {
                mImgZfbDialogp.setImageResource(R.mipmap.ico_mfxx_15);
                mImgWxDialogp.setImageResource(R.mipmap.ico_mfxx_12);
            }

        }
    }

}
