/*
 * Shows an order's online payment screen and runs either its payment or a refund of the deposit.
 * onCreate reads the worker id, order number, order amount and mode from the launching intent,
 * plus the amount stored under OrderTipMoney. From these it picks one of three layouts: paying a
 * deposit, paying the balance left after the deposit, or refunding when the deposit exceeds the
 * order. The pay button goes through AllowOrder, and the server's reply then starts Alipay on a
 * worker thread (whose result returns through mHandler), WeChat, or a password-checked wallet
 * payment. Coupon picks arrive as EventBus events and recompute d_paymoney, the amount shown and
 * handed to PayResult_A.
 */
package com.selbelor.beerepair_user.ui.PayOnline;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.PayMoneyM;
import com.selbelor.beerepair_user.model.ReturnMoneymodel;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.Setting.ChangePayPWS1_A;
import com.selbelor.beerepair_user.ui.myOrders.MyOrder2_A;
import com.selbelor.beerepair_user.utils.ActivityStack;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.widget.walletpayview.InputPwdView;
import com.selbelor.beerepair_user.widget.walletpayview.MyInputPwdUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 在线支付
 */
public class PayMoney_A extends BaseActivity {

    @BindView(R.id.img_zfb_pm)
    ImageView imgZfbPm;
    @BindView(R.id.lay_zfb_pm)
    LinearLayout layZfbPm;
    @BindView(R.id.img_wx_pm)
    ImageView imgWxPm;
    @BindView(R.id.lay_wx_pm)
    LinearLayout layWxPm;
    @BindView(R.id.img_wallet_pm)
    ImageView imgWalletPm;
    @BindView(R.id.lay_wallet_pm)
    LinearLayout layWalletPm;
    @BindView(R.id.btn_pay_pm)
    Button btnPayPm;
    @BindView(R.id.tv_money1_name)
    TextView tvmoney1name;
    @BindView(R.id.tv_money1_pm)
    TextView tvMoney1Pm;
    @BindView(R.id.tv_money2_pm)
    TextView tvMoney2Pm;
    @BindView(R.id.lay_paytype_pm)
    LinearLayout layPaytypePm;
    @BindView(R.id.tv_coupon_pm)
    TextView tvCouponPm;
    @BindView(R.id.lay_coupon_pm)
    LinearLayout layCouponPm;
    @BindView(R.id.tv_dingmoney_pm)
    TextView tvDingmoneyPm;
    @BindView(R.id.lay_dingmoney_pm)
    LinearLayout layDingmoneyPm;
    // 应付金额
    private double payCountMoney;
    @BindView(R.id.btn_returnmoney_pm)
    Button btnReturnMoneyPm;
    @BindView(R.id.tv_returnmoney_pm)
    TextView tvReturnMoneyPm;
    @BindView(R.id.lay_paytypetext_pm)
    LinearLayout layPayTypeTextPm;
    @BindView(R.id.lay_returnmoney_pm)
    LinearLayout lay_returnmoney_pm;
    @BindView(R.id.ll_layview)
    LinearLayout ll_layview;

    /**
     * Value of Message.what that the Alipay worker thread uses so mHandler can recognise its
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The worker id and order number come from the intent and go into both the payOrder and the
     * refund requests.
     */
    private String str_worker_id = "";
    private String str_order_num = "";
    // 订单金额
    private double d_money = 0;
    /**
     * Amount actually charged: initView copies it from payCountMoney, coupon events lower it, and
     * it is passed as Money to PayResult_A; at zero or below, the pay button switches to wallet
     * payment.
     */
    private double d_paymoney = 0;
    //支付方式
    private int Pay_Stype = 1;

    /**
     * Empty means no coupon chosen; AllowOrder sends coupon_id only when this is non-empty, and an
     * EB_Coupons event sets it.
     */
    private String str_couponID = "";
    //1为支付定金
    private int deposittype = 0;
    /**
     * Parsed from the OrderTipMoney preference, with "0" when it is missing; in deposit mode it is
     * the whole amount due, and otherwise it is subtracted from the order amount.
     */
    private double systemMoney = 0;
    /**
     * Built in initView, so the pay button's password dialog works only after onCreate has
     * finished.
     */
    private MyInputPwdUtil myInputPwdUtil;

    /**
     * Created with the no-argument Handler constructor on the main thread, so handleMessage runs
     * there and can touch views and start activities even though the Alipay result comes from a
     * worker thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    // Alipay's payV2 returns a map whose resultStatus "9000" means the payment
                    // succeeded; every other status only shows a failure toast.
                    String resultStatus = resultMap.get("resultStatus");

                    if (TextUtils.equals(resultStatus, "9000")) {
                        //回调刷新派单列表接口
                        EventBus.getDefault().post(new MessageEvent("EB_UpPublishList", 2, "2"));
                        // On success the result screen receives d_paymoney, the amount after
                        // coupons, and this screen closes so Back does not return to it.
                        Intent payIntent = new Intent(baseContext, PayResult_A.class);
                        payIntent.putExtra("Money", d_paymoney);
                        startActivity(payIntent);
                        finish();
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
     * Worked cases: order 100 with stored 30 shows 70 to pay and "-30.0元" on the deposit row;
     * order 20 with stored 30 switches to refund mode showing 10.0元; deposit mode charges exactly
     * the stored 30.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money);

        ButterKnife.bind(this);
        Intent intent = getIntent();
        // If there is no intent, every field keeps its default of zero or empty, and initView
        // still runs, showing 0.0元.
        if (intent != null) {
            str_worker_id = intent.getExtras().getString("worker_id");
            str_order_num = intent.getExtras().getString("OrderNo");
            d_money = intent.getExtras().getDouble("OrderMoney");
            deposittype = intent.getIntExtra("mytype", 0);
            String strOrderTipMoney = PreferencesUtils.getString(baseContext, "OrderTipMoney", "0");
            systemMoney = Double.parseDouble(strOrderTipMoney);
            // Deposit mode: the stored amount replaces the order amount, and the coupon and
            // deposit rows and the refund controls are hidden, so no coupon can be picked.
            if (deposittype == 1) {
                d_money = systemMoney;
                payCountMoney = d_money;
                tvmoney1name.setText("定金");
                layCouponPm.setVisibility(View.GONE);
                ll_layview.setVisibility(View.GONE);
                layDingmoneyPm.setVisibility(View.GONE);
                btnReturnMoneyPm.setVisibility(View.GONE);
                lay_returnmoney_pm.setVisibility(View.GONE);
            } else {
                //订单金额
                if (d_money - systemMoney >= 0) {
                    // The balance is the order amount minus the deposit already held, e.g. 100 -
                    // 30 = 70; an equal deposit gives 0, which makes the pay button use the wallet
                    // path.
                    payCountMoney = d_money - systemMoney;
                    layCouponPm.setVisibility(View.VISIBLE);
                    layDingmoneyPm.setVisibility(View.VISIBLE);
                    ll_layview.setVisibility(View.VISIBLE);

                    btnReturnMoneyPm.setVisibility(View.GONE);
                    lay_returnmoney_pm.setVisibility(View.GONE);
                    tvDingmoneyPm.setText("-" + systemMoney + "元");
                } else {
                    // Refund branch: the deposit exceeds the order, so the pay button and the
                    // payment-type rows are hidden and only the refund button stays.
                    layCouponPm.setVisibility(View.GONE);
                    ll_layview.setVisibility(View.GONE);
                    layDingmoneyPm.setVisibility(View.VISIBLE);
                    tvDingmoneyPm.setText(systemMoney + "元");
                    btnPayPm.setVisibility(View.GONE);
                    btnReturnMoneyPm.setVisibility(View.VISIBLE);
                    lay_returnmoney_pm.setVisibility(View.VISIBLE);

                    // Refund amount is the deposit minus the order amount, e.g. 30 - 20 = 10.0元,
                    // shown without rounding.
                    tvReturnMoneyPm.setText((systemMoney - d_money) + "元");
                    layPayTypeTextPm.setVisibility(View.GONE);
                    layPaytypePm.setVisibility(View.GONE);
                }
            }
        }
        // Must run after the branches above because it copies payCountMoney into d_paymoney and
        // prints both amounts.
        initView();

    }

    /////////////////////////////////////////退款////////////////////////////////////////////////////
    private void tuikuan() {
        // Posts a refund request for this worker and order, bypassing any cache, and shows a
        // progress indicator (the true flag given to the listener).
        mRequest_GetData03 = GetData("user_order/refund");
        mRequest_GetData03.add("worker_id", str_worker_id);
        mRequest_GetData03.add("order_num", str_order_num);

        mRequest_GetData03.setCacheKey("user_order/refund" + str_worker_id + str_order_num + pageNum);
        mRequest_GetData03.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData03,
                new CustomHttpListener<ReturnMoneymodel>(baseContext, true, ReturnMoneymodel.class) {
                    @Override
                    public void doWork(ReturnMoneymodel data, String code) {
                        // Code 1 is success, but the order list is reopened and the toast shown
                        // only if ActivityStack reports it popped an open MyOrder2_A; otherwise
                        // nothing visible happens here.
                        if (data.getCode() == 1) {
                            if (ActivityStack.getScreenManager().popOneActivity(MyOrder2_A.class)) {
                                Intent intent = new Intent(baseContext, MyOrder2_A.class);
                                baseContext.startActivity(intent);
                                LUtils.showToask(baseContext, "退还成功", 500);
                            }
                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        try {
                            String str_msg = obj.getString("msg");
                            if (!TextUtils.isEmpty(str_msg)) {
                                LUtils.showExitToask(baseContext, str_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, true, true);
    }

    //===============================================================================================
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from ActivityStack's record so that later pops do not find it.
        ActivityStack.finishActivity(this);
    }

    private void initView() {
        // Sets the title, prints the order amount and the amount due, and prepares the wallet
        // password dialog used for pay type 3.
        init_title("在线支付");

        tvMoney1Pm.setText(d_money + "元");
        tvMoney2Pm.setText(payCountMoney + "元");

        // Without a coupon the charged amount equals the balance from onCreate; coupon events
        // change only d_paymoney, never payCountMoney.
        d_paymoney = payCountMoney;
        myInputPwdUtil = new MyInputPwdUtil(this);
        myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
        // Forgetting the password opens ChangePayPWS1_A with PayPWType 2, while first-time setup
        // passes 1; a finished entry sends a wallet payment with that password.
        myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void forgetPwd() {
                myInputPwdUtil.hide();
                Intent intent = new Intent(baseContext, ChangePayPWS1_A.class);
                intent.putExtra("PayPWType", 2);
                startActivity(intent);
            }

            @Override
            public void finishPwd(String pwd) {
                myInputPwdUtil.hide();
                AllowOrder(3, pwd);
            }

            @Override
            public void hide() {
                myInputPwdUtil.hide();
            }
        });
    }

    @OnClick({R.id.lay_zfb_pm, R.id.lay_wx_pm, R.id.lay_wallet_pm, R.id.btn_pay_pm, R.id.lay_coupon_pm,
            R.id.btn_returnmoney_pm})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lay_zfb_pm:
                Pay_Stype = 1;
                initPayState(Pay_Stype);
                break;
            case R.id.lay_wx_pm:
                Pay_Stype = 2;
                initPayState(Pay_Stype);
                break;
            case R.id.lay_wallet_pm:
                Pay_Stype = 3;
                initPayState(Pay_Stype);
                break;
            case R.id.btn_pay_pm:
                // When a coupon or the deposit covers the whole amount, wallet payment is forced
                // whatever row is selected, so a zero payment never goes to Alipay or WeChat.
                if (d_paymoney <= 0) {
                    Pay_Stype = 3;
                }
                if (Pay_Stype == 3) {
                    // An empty stored PayPass means no payment password has been set, so a dialog
                    // offers to set one; both branches return, so AllowOrder below runs only for
                    // types 1 and 2.
                    String str_paypw = PreferencesUtils.getString(baseContext, "PayPass", "");
                    if (TextUtils.isEmpty(str_paypw)) {
                        final NormalDialog dialog = new NormalDialog(baseContext).content("您还未设置支付密码，是否立即设置？");
                        dialog.style(1).titleTextColor(Color.parseColor("#1a88f7"))
                                .widthScale(0.8f)
                                .showAnim(DialogIn).dismissAnim(DialogOut).btnText("忽略", "确定")
                                .showAnim(DialogIn).dismissAnim(DialogOut).show();
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        Intent intent = new Intent(baseContext, ChangePayPWS1_A.class);
                                        intent.putExtra("PayPWType", 1);
                                        startActivity(intent);//设置支付密码
                                        dialog.dismiss();
                                    }
                                });
                        return;
                    } else {
                        myInputPwdUtil.show();
                        return;
                    }
                }
                AllowOrder(Pay_Stype, "");
                break;
            case R.id.lay_coupon_pm:
                // The coupon picker gets FormType 2 and the full order amount, not the reduced
                // balance; its choice returns as an EB_Coupons event.
                intent = new Intent(baseContext, CouponS_A.class);
                intent.putExtra("FormType", 2);
                intent.putExtra("DMoney", d_money);
                break;
            case R.id.btn_returnmoney_pm:
                tuikuan();
                break;
        }
        // Only the coupon case leaves intent non-null; every other case has already acted.
        if (intent != null) {
            startActivity(intent);
        }
    }

    //支付状态
    private void initPayState(int styleid) {
        // The selected row gets ico_mfxx_12 and the other two ico_mfxx_15; any other value leaves
        // the icons unchanged.
        switch (styleid) {
            case 1:
                imgZfbPm.setImageResource(R.mipmap.ico_mfxx_12);
                imgWxPm.setImageResource(R.mipmap.ico_mfxx_15);
                imgWalletPm.setImageResource(R.mipmap.ico_mfxx_15);
                break;
            case 2:
                imgZfbPm.setImageResource(R.mipmap.ico_mfxx_15);
                imgWxPm.setImageResource(R.mipmap.ico_mfxx_12);
                imgWalletPm.setImageResource(R.mipmap.ico_mfxx_15);
                break;
            case 3:
                imgZfbPm.setImageResource(R.mipmap.ico_mfxx_15);
                imgWxPm.setImageResource(R.mipmap.ico_mfxx_15);
                imgWalletPm.setImageResource(R.mipmap.ico_mfxx_12);
                break;
        }
    }


    //发起支付
    private void AllowOrder(final int type, final String str_pw) {
        // Builds the payOrder request; the server either returns data to start a third-party
        // payment (types 1 and 2) or charges the wallet directly (type 3).
        mRequest_GetData02 = GetData("user_order/payOrder");
        mRequest_GetData02.add("worker_id", str_worker_id);
        // The coupon id is sent only when one has been picked, so the server applies no coupon
        // otherwise.
        if (!TextUtils.isEmpty(str_couponID)) {
            mRequest_GetData02.add("coupon_id", str_couponID);
        }
        mRequest_GetData02.add("order_num", str_order_num);
        //1支付宝，2微信（支付大于0的时候）  3余额支付
        mRequest_GetData02.add("pay_type", type);
        //定金支付
        if (deposittype == 1) {
            // Deposit mode adds deposit=1 so the server charges the deposit rather than the order
            // balance.
            mRequest_GetData02.add("deposit", String.valueOf(deposittype));
        }
        if (type == 3) {  //余额支付 密码必传
            // Only wallet payment carries the password entered in the dialog; Alipay and WeChat
            // send none.
            mRequest_GetData02.add("pay_pass", str_pw);
        }

        mRequest_GetData02.setCacheKey("user_order/workerDetail" + str_worker_id + str_order_num + pageNum);
        // A payment takes only the network's answer: a kept earlier reply would read as a charge.
        mRequest_GetData02.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<PayMoneyM>(baseContext, true, PayMoneyM.class) {
            @Override
            public void doWork(PayMoneyM data, String code) {
                // Type 1 hands the server's signed Alipay order string to PayByZFB, type 2 hands
                // the WeChat fields to payByWx, and type 3 has already been settled by the server,
                // so it goes straight to the result screen.
                if (type == 1) {
                    PayByZFB(data.getData().getAlipay_info());
                } else if (type == 2) {
                    payByWx(data.getData().getWxpay_info());
                } else if (type == 3) {
                    // For a paid deposit the dispatch list is told to refresh, as the Alipay
                    // success path also does.
                    if (deposittype == 1) {
                        //回调刷新派单列表接口
                        EventBus.getDefault().post(new MessageEvent("EB_UpPublishList", 2, "2"));
                    }
                    Intent payIntent = new Intent(baseContext, PayResult_A.class);
                    payIntent.putExtra("Money", d_paymoney);
                    startActivity(payIntent);
                    finish();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                // As with the refund, the server's msg is shown whether the payment succeeded or
                // failed, and a missing msg is only printed.
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    // =================================
    //阿里支付
    // =================================
    private void PayByZFB(final String str_result) {
        // payV2 blocks until the user leaves Alipay, so it runs on a new thread and passes its
        // result map to mHandler rather than touching the UI here.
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
                    // An exception here is only logged, so the user sees no toast and stays on
                    // this screen.
                    LgU.d("AlipayError", e.toString());
                    e.printStackTrace();
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信支付
    private void payByWx(PayMoneyM.DataBean.WxpayInfoBean wxpay_res) {
        // Registers the app id from the server's reply before sending, then fills a PayReq
        // entirely from server-supplied, server-signed fields except the fixed package value.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(wxpay_res.getAppid());
        PayReq request = new PayReq();//PayReq--微信支付实体类
        //应用的id
        request.appId = wxpay_res.getAppid();
        //商户的id
        request.partnerId = wxpay_res.getPartnerid();
        //获取到的prepayId
        request.prepayId = wxpay_res.getPrepayid();
        //官方文档中的 App支付提交的一个字段，微信同意传入的是  Sign=WXPay
        request.packageValue = "Sign=WXPay";
        //都是已经获得的参数
        request.nonceStr = wxpay_res.getNoncestr();
        request.timeStamp = wxpay_res.getTimestamp();
        //后台进行签名的标识
        request.sign = wxpay_res.getSign();
        try {
            // checkArgs is only logged; sendReq runs whatever it returns.
            Log.i("CheckArgs", "Check=" + request.checkArgs());
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            LgU.d("e" + e.getMessage());
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            // WeChat success leads to the same result screen as the other ways to pay, with the
            // current d_paymoney.
            if (strname.equals("EB_WXPaySuccess")) {
                //支付成功
                Intent payIntent = new Intent(baseContext, PayResult_A.class);
                payIntent.putExtra("Money", d_paymoney);
                startActivity(payIntent);
                finish();
            } else if (strname.equals("EB_Coupons")) {
                //优惠券内容
                str_couponID = message.str01;
                double d_value = message.d_value;
                int types = message.int03;//优惠券类型
                int fullreduction = message.int04;//金额满多少 才能使用
                // An earlier coupon may have hidden the payment choices; this one decides again.
                layPayTypeTextPm.setVisibility(View.VISIBLE);
                layPaytypePm.setVisibility(View.VISIBLE);

                // Type 2 applies only when the order amount reaches the threshold: order 100,
                // threshold 80, value 10 and deposit 30 give 100 - 30 - 10 = 60; below the
                // threshold the amount is left as it was.
                if (types == 2) {
                    if (d_money >= fullreduction) {
                        d_paymoney = d_money - systemMoney - d_value;
                    }
                } else if (types == 3) {
                    // Type 3 always applies and is capped at zero, e.g. 40 - 30 - 20 = -10 becomes
                    // 0, which hides the payment choices; each event starts again from d_money, so
                    // a new coupon replaces the old one rather than adding to it.
                    d_paymoney = (d_money - systemMoney) - d_value;
                    if (d_paymoney <= 0) {
                        d_paymoney = 0;
                        layPayTypeTextPm.setVisibility(View.GONE);
                        layPaytypePm.setVisibility(View.GONE);
                    }
                }
                // Rounds half-up to two decimals to drop floating-point leftovers from the
                // subtractions before the amount is shown and charged; a coupon type other than 2
                // or 3 only re-rounds the current amount.
                BigDecimal b = new BigDecimal(d_paymoney);
                d_paymoney = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvMoney2Pm.setText(d_paymoney + "元");
                tvCouponPm.setText(d_value + "元");
            }
        }
    }
}
