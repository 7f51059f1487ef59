/*
 * Collects invoice details for one or more orders, validates them and submits an invoice
 * application, starting a payment when the paper type is chosen. onCreate reads the order numbers
 * and amount from the launching intent, and initView fills defaults from stored preferences and
 * decides which invoice-type controls are shown. Taps in onViewClicked change three integer
 * selections (invoice type, issuer kind, payment channel) and redraw them; the submit tap copies
 * the form into fields, checks them, and either asks for confirmation through AlartDialog or calls
 * ApplyInvoice directly. After the server answers, the screen closes, or an Alipay or WeChat
 * payment starts whose outcome closes it later through mHandler or onEventBus.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.PayMoneyM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.widget.CitySelectRoll_Dialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;


public class ReceiptGet_A extends BaseActivity {

    @BindView(R.id.tv_online_rg)
    TextView tvOnlineRg;
    @BindView(R.id.tv_pager_rg)
    TextView tvPagerRg;
    @BindView(R.id.tv_money_rg)
    TextView tvMoneyRg;
    @BindView(R.id.lay_company_rg)
    LinearLayout layCompanyRg;
    @BindView(R.id.img_company_rg)
    ImageView imgCompanyRg;
    @BindView(R.id.lay_person_rg)
    LinearLayout layPersonRg;
    @BindView(R.id.img_person_rg)
    ImageView imgPersonRg;
    @BindView(R.id.et_top_rg)
    EditText etTopRg;
    @BindView(R.id.lay_topall_rg)
    LinearLayout layTopallRg;
    @BindView(R.id.lay_top_rg)
    LinearLayout layTopRg;
    @BindView(R.id.et_num_rg)
    EditText etNumRg;
    @BindView(R.id.et_note_rg)
    EditText etNoteRg;
    @BindView(R.id.lay_emain_rg)
    LinearLayout layEmainRg;
    @BindView(R.id.et_email_rg)
    EditText etEmailRg;
    @BindView(R.id.et_receivename_rg)
    EditText etReceivenameRg;
    @BindView(R.id.et_receivetel_rg)
    EditText etReceivetelRg;
    @BindView(R.id.lay_adsmoney_rg)
    LinearLayout layAdsmoneyRg;
    @BindView(R.id.tv_receiveads1_rg)
    TextView tvReceiveads1Rg;
    @BindView(R.id.lay_receiveads1_rg)
    LinearLayout layReceiveads1Rg;
    @BindView(R.id.et_receiveads2_rg)
    EditText etReceiveads2Rg;
    @BindView(R.id.img_zfb_rg)
    ImageView imgZfbRg;
    @BindView(R.id.tv_zfbmoney_rg)
    TextView tvZfbmoneyRg;
    @BindView(R.id.lay_zfb_rg)
    LinearLayout layZfbRg;
    @BindView(R.id.img_wx_rg)
    ImageView imgWxRg;
    @BindView(R.id.tv_wxmoney_rg)
    TextView tvWxmoneyRg;
    @BindView(R.id.lay_wx_rg)
    LinearLayout layWxRg;
    @BindView(R.id.btn_submit_rg)
    Button btnSubmitRg;
    private CitySelectRoll_Dialog citySelect;
    /**
     * Invoice type: 1 shows the email section, requires an email and confirms through AlartDialog;
     * 2 shows the address and payment section, requires contact and address and sends pay_type.
     * Any value other than 1 is handled as 2.
     */
    private int ReceiptType = 1;
    /**
     * Set to 1 by the company row and 2 by the person row, and sent as tax_type.
     */
    private int ReceiptFrom = 1;
    /**
     * 1 selects PayByZFB and 2 selects payByWx; only read when ReceiptType is 2.
     */
    private int PayStype = 1;
    /**
     * Filled from the "OrderNos" extra and sent as order_nums; d_money comes from "OrderMoney" and
     * is sent as amount.
     */
    private String str_orders = "";
    private double d_money = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_get);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Bundle defaults apply to absent keys: getString returns null and getDouble returns
            // 0.0.
            str_orders = intent.getExtras().getString("OrderNos");
            d_money = intent.getExtras().getDouble("OrderMoney");
        }
        initView();
    }

    private void initView() {
        init_title("开具发票");
        mImmersionBar.keyboardEnable(true).init();
        // Plain double-to-string conversion, so 100 shows as "100.0" and 12.5 as "12.5", not with
        // two decimals.
        tvMoneyRg.setText(d_money + "");
        // The note comes from preferences and is made read-only by disabling and unfocusing the
        // field, so the user cannot change it.
        String str_Content = PreferencesUtils.getString(baseContext, "Invoice_Content");
        etNoteRg.setText(str_Content);
        etNoteRg.setEnabled(false);
        etNoteRg.setFocusable(false);
        // The same stored amount is shown beside both payment options; for example a stored "10"
        // produces the same text on both.
        String str_emailmoney = PreferencesUtils.getString(baseContext, "Postal_Money");
        tvZfbmoneyRg.setText("全国" + str_emailmoney + "元");
        tvWxmoneyRg.setText("全国" + str_emailmoney + "元");
        // Case "1" shows layTopallRg, hides layTopRg and selects type 1; "2" hides both and forces
        // type 2; "3" shows both with type 1; any other value only hides layTopRg and leaves
        // ReceiptType at 1.
        String taxtype = PreferencesUtils.getString(baseContext, "TaxType");
        switch (taxtype) {
            case "1":
                layTopallRg.setVisibility(View.VISIBLE);
                layTopRg.setVisibility(View.GONE);
                ReceiptType = 1;
                break;
            case "2":
                layTopallRg.setVisibility(View.GONE);
                layTopRg.setVisibility(View.GONE);
                ReceiptType = 2;
                break;
            case "3":
                layTopallRg.setVisibility(View.VISIBLE);
                layTopRg.setVisibility(View.VISIBLE);
                ReceiptType = 1;
                break;
            default:
                layTopRg.setVisibility(View.GONE);
                break;
        }
        // Draws the initial selections; initPayStyle is not called here, so the payment icons keep
        // their layout images until the first payment tap.
        initReceiptType();
        initReceiptInfo();
    }

    /**
     * One handler serves all eight clickable views and dispatches on the view id.
     */
    @OnClick({R.id.lay_company_rg, R.id.lay_person_rg, R.id.tv_online_rg, R.id.tv_pager_rg, R.id.lay_zfb_rg, R.id.lay_wx_rg, R.id.lay_receiveads1_rg, R.id.btn_submit_rg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_online_rg:
                ReceiptType = 1;
                initReceiptType();
                break;
            case R.id.tv_pager_rg:
                ReceiptType = 2;
                initReceiptType();
                break;
            case R.id.lay_company_rg:
                ReceiptFrom = 1;
                initReceiptInfo();
                break;
            case R.id.lay_person_rg:
                ReceiptFrom = 2;
                initReceiptInfo();
                break;
            case R.id.lay_zfb_rg:
                PayStype = 1;
                initPayStyle();
                break;
            case R.id.lay_wx_rg:
                PayStype = 2;
                initPayStyle();
                break;
            case R.id.lay_receiveads1_rg:
                // Created on the first tap and reused, so later opens do not build a new dialog.
                if (citySelect == null) {
                    citySelect = new CitySelectRoll_Dialog(3, baseContext);
                }
                citySelect.ShowCustomBottom_Dialog(baseContext, new CitySelectRoll_Dialog.onSelectFinishCallBack() {
                    @Override
                    public void doWork(String pName, String pId, String sName, String sId, String qName, String qId) {
                        LUtils.showToask(baseContext, pName + sName + qName);
                        str_province = pName;
                        str_city=sName;
                        str_distret = qName;
                        tvReceiveads1Rg.setText(pName + sName+qName);
                    }

                    @Override
                    public void doBack() {

                    }

                });
                break;
            case R.id.btn_submit_rg:
                // The form is copied into the activity fields before any check, so both
                // ApplyInvoice and AlartDialog see the current values; trimming makes input of
                // only spaces count as empty.
                str_company_name = etTopRg.getText().toString().trim();
                tax_num = etNumRg.getText().toString().trim();
                str_Email = etEmailRg.getText().toString().trim();
                contact_name = etReceivenameRg.getText().toString().trim();
                contact_mobile = etReceivetelRg.getText().toString().trim();
                str_address = etReceiveads2Rg.getText().toString().trim();
                // Checks run in order and the first failure shows its toast and returns, so only
                // one message appears per tap; company name and tax number are required for both
                // invoice types.
                if (TextUtils.isEmpty(str_company_name)) {
                    LUtils.showToask(baseContext, "请输入发票抬头！");
                    return;
                }
                if (TextUtils.isEmpty(tax_num)) {
                    LUtils.showToask(baseContext, "请输入纳税人识别号！");
                    return;
                }
                if (ReceiptType == 1) {
                    if (TextUtils.isEmpty(str_Email)) {
                        LUtils.showToask(baseContext, "请输入收件电子邮箱！");
                        return;
                    }
                    if (!LUtils.isEmail(str_Email)) {
                        LUtils.showToask(baseContext, "邮箱格式不正确！");
                        return;
                    }
                    // Type 1 is sent only after the user confirms in the dialog; type 2 is sent
                    // directly below.
                    AlartDialog alartDialog = new AlartDialog(baseContext, str_company_name, tax_num, str_Email);
                    alartDialog.show();
                } else {
                    if (TextUtils.isEmpty(contact_name)) {
                        LUtils.showToask(baseContext, "请输入收件人姓名！");
                        return;
                    }
                    if (TextUtils.isEmpty(contact_mobile)) {
                        LUtils.showToask(baseContext, "请输入收件人手机号！");
                        return;
                    }
                    if (!LUtils.isMobileNumber(contact_mobile)) {
                        LUtils.showToask(baseContext, "请输入合法的手机号！");
                        return;
                    }
                    // The area is checked through the label text, because the province, city and
                    // district fields are set only by the area dialog callback.
                    if (TextUtils.isEmpty(tvReceiveads1Rg.getText().toString().trim())) {
                        LUtils.showToask(baseContext, "请选择所在区域！");
                        return;
                    }
                    if (TextUtils.isEmpty(str_address)) {
                        LUtils.showToask(baseContext, "请输入详细地址！");
                        return;
                    }
                    ApplyInvoice();
                }
                break;
        }
    }

    /**
     * The two icons swap, so exactly one of the pair shows ico_mfxx_12: Alipay's for 1, WeChat's
     * for any other value.
     */
    private void initPayStyle() {
        if (PayStype == 1) {
            imgZfbRg.setImageResource(R.mipmap.ico_mfxx_12);
            imgWxRg.setImageResource(R.mipmap.ico_mfxx_15);
        } else {
            imgZfbRg.setImageResource(R.mipmap.ico_mfxx_15);
            imgWxRg.setImageResource(R.mipmap.ico_mfxx_12);
        }
    }

    /**
     * Same swap as initPayStyle, driven by ReceiptFrom: the company icon gets ico_mfxx_12 for 1,
     * the person icon otherwise.
     */
    private void initReceiptInfo() {
        if (ReceiptFrom == 1) {
            imgCompanyRg.setImageResource(R.mipmap.ico_mfxx_12);
            imgPersonRg.setImageResource(R.mipmap.ico_mfxx_15);
        } else {
            imgCompanyRg.setImageResource(R.mipmap.ico_mfxx_15);
            imgPersonRg.setImageResource(R.mipmap.ico_mfxx_12);
        }
    }

    /**
     * Swaps the backgrounds and text colours of the two type tabs and toggles the email section
     * against the address and payment section.
     */
    private void initReceiptType() {
        if (ReceiptType == 1) {
            tvOnlineRg.setBackgroundResource(R.drawable.bg_online_receipt);
            tvPagerRg.setBackgroundResource(R.drawable.bg_paper_receipt);
            tvOnlineRg.setTextColor(getResources().getColor(R.color.base_org));
            tvPagerRg.setTextColor(getResources().getColor(R.color.text6));
            layEmainRg.setVisibility(View.VISIBLE);
            layAdsmoneyRg.setVisibility(View.GONE);
        } else {
            tvOnlineRg.setBackgroundResource(R.drawable.bg_paper_receipt);
            tvPagerRg.setBackgroundResource(R.drawable.bg_online_receipt);
            tvOnlineRg.setTextColor(getResources().getColor(R.color.text6));
            tvPagerRg.setTextColor(getResources().getColor(R.color.base_org));
            layEmainRg.setVisibility(View.GONE);
            layAdsmoneyRg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Written by the submit tap and the area callback, then read by ApplyInvoice; they keep the
     * values from the last submit.
     */
    private String str_company_name = "";
    private String tax_num = "";
    private String str_Email = "";
    private String contact_name = "";
    private String contact_mobile = "";
    private String str_address = "";
    private String str_province = "";
    private String str_city="";
    private String str_distret = "";

    /**
     * Confirmation dialog for type 1; its own fields shadow the activity's but are used only for
     * display, while OK calls the outer ApplyInvoice, which reads the activity fields set by the
     * same submit tap.
     */
    public class AlartDialog extends BaseDialog {

        private TextView mTvTypeDialogr;
        private TextView mTvTopDialogr;
        private TextView mTvNumDialogr;
        private TextView mTvEmailDialogr;
        private TextView mTvCancleDialogr;
        private TextView mTvOkDialogr;
        Context context;
        String str_company_name = "";
        String tax_num = "";
        String str_Email = "";

        public AlartDialog(Context context, String str_company_name, String tax_num, String str_Email) {
            super(context);
            this.context = context;
            this.str_company_name = str_company_name;
            this.tax_num = tax_num;
            this.str_Email = str_Email;
            // Tapping outside does not close the dialog, so only cancel or OK closes it.
            setCanceledOnTouchOutside(false);
        }

        /**
         * widthScale(0.85f) sizes the dialog to 85% of the screen width before the layout is
         * inflated and filled.
         */
        @Override
        public View onCreateView() {
            widthScale(0.85f);
            showAnim(DialogIn);
            dismissAnim(DialogOut);
            View inflate = View.inflate(context, R.layout.dialog_receiptget, null);
            mTvTypeDialogr = inflate.findViewById(R.id.tv_type_dialogr);
            mTvTopDialogr = inflate.findViewById(R.id.tv_top_dialogr);
            mTvNumDialogr = inflate.findViewById(R.id.tv_num_dialogr);
            mTvEmailDialogr = inflate.findViewById(R.id.tv_email_dialogr);
            mTvCancleDialogr = inflate.findViewById(R.id.tv_cancle_dialogr);
            mTvOkDialogr = inflate.findViewById(R.id.tv_ok_dialogr);
            mTvTypeDialogr.setText("电子发票");
            mTvTopDialogr.setText(str_company_name);
            mTvNumDialogr.setText(tax_num);
            mTvEmailDialogr.setText(str_Email);
            return inflate;
        }


        /**
         * The listeners rely on onCreateView having already found the two button views.
         */
        @Override
        public void setUiBeforShow() {
            mTvCancleDialogr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            mTvOkDialogr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is sent before the dialog is dismissed; its response is handled
                    // by the activity's listener, not by the dialog.
                    ApplyInvoice();
                    dismiss();
                }
            });

        }
    }

    /**
     * Five parameters are always sent, plus email for type 1, or contact, the three area names,
     * address and pay_type for type 2; an electronic application therefore carries six parameters.
     */
    private void ApplyInvoice() {
        mRequest_GetData02 = GetData("invoice/applyInvoice");
        mRequest_GetData02.add("tax_type", ReceiptFrom);
        mRequest_GetData02.add("company_name", str_company_name);
        mRequest_GetData02.add("tax_num", tax_num);
        mRequest_GetData02.add("amount", d_money);
        mRequest_GetData02.add("order_nums", str_orders);
        if (ReceiptType == 1) {
            mRequest_GetData02.add("email", str_Email);
        } else {
            mRequest_GetData02.add("contact_name", contact_name);
            mRequest_GetData02.add("contact_mobile", contact_mobile);
            mRequest_GetData02.add("province", str_province);
            mRequest_GetData02.add("city", str_city);
            mRequest_GetData02.add("district", str_distret);
            mRequest_GetData02.add("address", str_address);
            mRequest_GetData02.add("pay_type", PayStype);
        }
        // The listener parses the response into PayMoneyM, from which the payment branch takes the
        // Alipay or WeChat payment info.
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<PayMoneyM>(baseContext, true, PayMoneyM.class) {
            @Override
            public void doWork(PayMoneyM data, String code) {
                // Posted on every successful response, before any payment starts.
                EventBus.getDefault().post(new MessageEvent("EBFPSuccess", 1));
                // Type 2 goes on to payment with the server's payment info; type 1 closes the
                // screen at once.
                if (ReceiptType == 2) {
                    if (PayStype == 1) {
                        PayByZFB(data.getData().getAlipay_info());
                    } else if (PayStype == 2) {
                        payByWx(data.getData().getWxpay_info());
                    }
                } else {
                    finish();
                }
            }

            // After the base handling, any non-empty server msg is shown; a response without msg
            // makes getString throw JSONException, which is caught and printed, so no toast
            // appears.
            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }


    /**
     * Marks the Alipay result message so that mHandler can tell it apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * payV2 blocks while the payment flow runs, so it is called on a new thread instead of the
     * main thread.
     */
    private void PayByZFB(final String str_result) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(baseContext);
                    Map<String, String> result = alipay.payV2(str_result, true);
                    LgU.d("AliPay", result.toString());
                    // The result map goes back through mHandler because finish and toasts run on
                    // the main thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    LgU.d("AlipayError", e.toString());
                    e.printStackTrace();
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built without a Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    // Only a resultStatus of "9000" closes the screen; any other status, or none,
                    // shows a failure toast and keeps the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                    } else {
                        LUtils.showToask(baseContext, "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Registers the app id from the server, builds a PayReq from the server's fields with a fixed
     * packageValue, and sends it; the screen closes later when onEventBus receives an
     * EB_WXPaySuccess event.
     */
    private void payByWx(PayMoneyM.DataBean.WxpayInfoBean wxpay_res) {

        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(wxpay_res.getAppid());
        PayReq request = new PayReq();
        request.appId = wxpay_res.getAppid();

        request.partnerId = wxpay_res.getPartnerid();

        request.prepayId = wxpay_res.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxpay_res.getNoncestr();
        request.timeStamp = wxpay_res.getTimestamp();
        request.sign = wxpay_res.getSign();
        try {
            // The checkArgs result is only logged, and sendReq is called whatever it returns.
            Log.i("CheckArgs", "Check=" + request.checkArgs());
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            LgU.d("e" + e.getMessage());
        }
    }


    /**
     * Delivered on the main thread; only the name EB_WXPaySuccess closes the screen, and null or
     * empty names are skipped before the comparison.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_WXPaySuccess")) {
                finish();
            }
        }
    }
}
