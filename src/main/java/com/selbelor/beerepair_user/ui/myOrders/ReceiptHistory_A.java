/*
 * Shows the user's invoice history as a paged list with pull-to-refresh and load-more. onCreate
 * builds the views and requests the first page. The refresh listener resets pageNum to 1 and the
 * load-more listener advances it; both call getData, whose response replaces or extends
 * mlist_data, the list the adapter draws from. After every response, success or not, the callback
 * stops the refresh and load-more indicators and switches between the list and the empty layout.
 * Tapping a row opens ReceiptDetail_A for that invoice.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.ReceipHisM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReceiptHistory_A extends BaseActivity {

    @BindView(R.id.rlv_receipth)
    RecyclerView rlvReceipth;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_receipth)
    SmartRefreshLayout refreshReceipth;

    private AdapterHistory adapterHistory;
    /**
     * Backing list shared with the adapter. getData's callbacks change it and then either notify
     * the adapter or toggle the empty view.
     */
    private List<ReceipHisM.DataBean.ListBean> mlist_data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_history);
        ButterKnife.bind(this);
        initView();
        getData(true);
    }

    private void initView() {
        init_title("开票历史");
        refreshReceipth.setRefreshHeader(mClassicsHeader);
        refreshReceipth.setRefreshFooter(mClassicsFooter);
        refreshReceipth.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is the page the next request asks for. It is raised before the request
                // and lowered again in onFinally if that request fails.
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes doWork clear the old rows before adding
                // the new ones.
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvReceipth.setLayoutManager(linearLayoutManager_lfc);
        rlvReceipth.setItemAnimator(new DefaultItemAnimator());
        adapterHistory = new AdapterHistory(baseContext, R.layout.item_receipt_his, mlist_data);
        rlvReceipth.setAdapter(adapterHistory);
    }

    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("invoice/history");
        mRequest_GetData02.add("pindex", pageNum);
        // The cache key carries the page number, so each page is cached separately, e.g. page 2
        // under invoice/history2.
        mRequest_GetData02.setCacheKey("invoice/history" + pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);//如果请求失败再读取缓存
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<ReceipHisM>(baseContext, true, ReceipHisM.class) {
                    @Override
                    public void doWork(ReceipHisM data, String code) {
                        // Only the first page replaces the list; later pages are appended. Loading
                        // pages 1, 2 and 3 therefore leaves their rows in that order.
                        if (pageNum == 1) {
                            mlist_data.clear();
                        }

                        mlist_data.addAll(data.getData().getList());
                        adapterHistory.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        // Both indicators are stopped whichever action started the request, so
                        // neither spinner stays visible after a response.
                        refreshReceipth.finishRefresh();
                        refreshReceipth.finishLoadMore();
                        // Any exception while reading the response, such as a missing msg key, is
                        // caught here so that the page step-back below still runs.
                        try {
                            String str_msg = obj.getString("msg");
                            // The server message is shown only on failure, and only when it is
                            // non-empty.
                            if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                                LUtils.showExitToask(baseContext, str_msg);
                            }
                            // A failed first page empties the list, so stale rows are not shown
                            // under the empty-state check that follows. A failed later page keeps
                            // what was already loaded.
                            if (pageNum == 1) {
                                if (!isSucceed) {
                                    mlist_data.clear();
                                }
                            }
                            initEmpty(mlist_data.size() == 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failed load-more steps back, so the next one asks for the same page again.
                        if (pageNum > 1 && !isSucceed) {
                            pageNum--;
                        }

                    }
                }, true, isload);
    }

    /**
     * 空布局
     */
    public void initEmpty(boolean isEmpty) {
        // After each call, exactly one of the list and the empty layout is visible.
        if (isEmpty) {
            rlvReceipth.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvReceipth.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }

    private class AdapterHistory extends CommonAdapter<ReceipHisM.DataBean.ListBean> {
        public AdapterHistory(Context context, int layoutId, List<ReceipHisM.DataBean.ListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ReceipHisM.DataBean.ListBean invoiceItem, int position) {
            TextView tv_line = holder.getView(R.id.line_half_item);
            // The divider is hidden only on the last row: with 5 rows it is hidden at position 4.
            if (position == mlist_data.size() - 1) {
                tv_line.setVisibility(View.GONE);
            } else {
                tv_line.setVisibility(View.VISIBLE);
            }

            holder.setText(R.id.tv_time_itemrh, invoiceItem.getCreate_time());
            holder.setText(R.id.tv_money_itemrh, invoiceItem.getAmount() + "元");
            // The invoice type comes from the email: an empty or null email means paper, and any
            // other value means electronic.
            holder.setText(R.id.tv_type_itemrh, TextUtils.isEmpty(invoiceItem.getEmail()) ? "纸质发票" : "电子发票");//1、待支付 2、待处理  3、已处理
            String str_states = "";
            // Tax status 1, 2 and 3 each get a label; any other value leaves the state text empty.
            switch (invoiceItem.getTax_status()) {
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
            holder.setText(R.id.tv_state_itemrh, str_states);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseContext, ReceiptDetail_A.class);
                    // The id is passed as a String extra under ReceipID, so the detail screen must
                    // read it as a String.
                    intent.putExtra("ReceipID", "" + invoiceItem.getId());
                    startActivity(intent);
                }
            });
        }
    }


}
