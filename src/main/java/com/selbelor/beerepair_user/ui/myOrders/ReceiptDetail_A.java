/*
 * Shows one invoice's details. The ReceipID extra is sent to invoice/invoiceDetail, and the first
 * entry of the returned list fills the text views. The response is cached per invoice id and read
 * from the cache only when the network request fails. The invoice-content line comes from the
 * Invoice_Content preference, not from the response. Tapping the order-info line opens
 * ReceiptOrders_A for the same invoice.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.ReceiptDetailM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.yanzhenjie.nohttp.rest.CacheMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开票详情
 */
public class ReceiptDetail_A extends BaseActivity {


    @BindView(R.id.tv_top_rd)
    TextView tvTopRd;
    @BindView(R.id.tv_receivename_rd)
    TextView tvReceivenameRd;
    @BindView(R.id.tv_ads_rd)
    TextView tvAdsRd;
    @BindView(R.id.lay_receiveinfo_rd)
    LinearLayout layReceiveinfoRd;
    @BindView(R.id.tv_num_rd)
    TextView tvNumRd;
    @BindView(R.id.tv_note_rd)
    TextView tvNoteRd;
    @BindView(R.id.tv_money_rd)
    TextView tvMoneyRd;
    @BindView(R.id.tv_postage_rd)
    TextView tvPostageRd;
    @BindView(R.id.tv_applytime_rd)
    TextView tvApplytimeRd;
    @BindView(R.id.tv_state_rd)
    TextView tvStateRd;
    @BindView(R.id.tv_orderinfo_rd)
    TextView tvOrderinfoRd;
    @BindView(R.id.tv_ordertime_rd)
    TextView tvOrdertimeRd;
    @BindView(R.id.lay_orderinfo_rd)
    LinearLayout layOrderinfoRd;
    /**
     * Set once in onCreate. It is used as the request parameter, as the cache-key suffix and as
     * the extra passed to ReceiptOrders_A.
     */
    private String str_receiptID = "";//开票id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_detail);
        ButterKnife.bind(this);
        str_receiptID = getIntent().getExtras().getString("ReceipID");
        initView();
        getData(true);
    }

    private void initView() {
        init_title("开票详情");

    }

    @OnClick(R.id.tv_orderinfo_rd)
    public void onViewClicked() {
        Intent intent = new Intent(baseContext, ReceiptOrders_A.class);
        // The same id is passed on under the key TaxID.
        intent.putExtra("TaxID",str_receiptID);
        startActivity(intent);
    }

    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("invoice/invoiceDetail");
        mRequest_GetData02.add("invoice_id", str_receiptID);
        // Adding the id to the key gives each invoice its own cached copy, so one invoice's cache
        // never fills another's page.
        mRequest_GetData02.setCacheKey("invoice/invoiceDetail" + str_receiptID);
        // In NoHttp this mode asks the network first and falls back to the cached response only
        // when that request fails.
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<ReceiptDetailM>(baseContext, true, ReceiptDetailM.class) {
            @Override
            public void doWork(ReceiptDetailM data, String code) {
                // Only the first list element is shown.
                ShowData(data.getData().getList().get(0));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        if (!isSucceed) {//如果返回错误的信息，则弹toask提示
                            LUtils.showExitToask(baseContext, str_msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);

    }

    private void ShowData(ReceiptDetailM.DataBean.ListBean dataBean) {
        // The recipient block is shown only when both the contact name and the mobile number are
        // non-empty.
        if (!TextUtils.isEmpty(dataBean.getContact_name()) && !TextUtils.isEmpty(dataBean.getContact_mobile())) {
            layReceiveinfoRd.setVisibility(View.VISIBLE);
        }else {
            layReceiveinfoRd.setVisibility(View.GONE);
        }
        // Province, city, district and address are joined with no separator.
        String str_ads = dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + dataBean.getAddress();
        tvAdsRd.setText(str_ads);
        tvReceivenameRd.setText(dataBean.getContact_name());
        tvTopRd.setText(dataBean.getCompany_name());
        tvNumRd.setText(dataBean.getTax_num());
        tvNoteRd.setText(PreferencesUtils.getString(baseContext, "Invoice_Content"));//发票内容，与开票页相同
        tvMoneyRd.setText(dataBean.getAmount() + "元");
        tvPostageRd.setText(dataBean.getPostal_fee() + "元");
        tvApplytimeRd.setText(dataBean.getCreate_time());
        String str_states = "";
        // Status codes 1 to 3 map to labels. Any other value leaves the status text empty.
        switch (dataBean.getTax_status()) {
            case 1:
                str_states = "待支付";
                break;
            case 2:
                str_states = "待处理";
                break;
            case 3:
                str_states = "已处理";
                break;
        }
        tvStateRd.setText(str_states);

        // For example, an order_count of 3 shows 1张发票，含3个订单.
        tvOrderinfoRd.setText("1张发票，含" + dataBean.getOrder_count() + "个订单");
        tvOrdertimeRd.setText(dataBean.getUpdate_time());
    }
}
