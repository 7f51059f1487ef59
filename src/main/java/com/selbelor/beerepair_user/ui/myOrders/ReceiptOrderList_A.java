/*
 * Shows a paged, pull-to-refresh list of orders that the user can tick, keeps a count and total of
 * the ticked orders, and hands the chosen order numbers and their summed amount to ReceiptGet_A.
 * getData fetches each page, and its response handler replaces or appends to mlist_data. The
 * adapter renders that same list instance, so each change to it is followed by
 * notifyDataSetChanged and then JudgeISAll or initSelect, which redraw the select-all icon and the
 * summary line. The page number, the request object and the refresh header and footer are
 * inherited from BaseActivity.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.ReceipOrdersM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.selbelor.beerepair_user.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ReceiptOrderList_A extends BaseActivity {

    //AdapterClass
    private AdapterRList adapterRList;

    //Variables
    private List<ReceipOrdersM.DataBean.ListBean> mlist_data = new ArrayList<>();
    /**
     * True when every loaded order is selected; JudgeISAll recomputes it after each load or row
     * tap, and the select-all control flips it directly.
     */
    private boolean ISAll = false;
    /**
     * Sum of the actual amounts of the selected orders, rebuilt from zero in initSelect and again
     * on the next-step click.
     */
    private double d_allmoney = 0;



    @BindView(R.id.refresh_rl)
    SmartRefreshLayout refreshRl;
    @BindView(R.id.rlv_rl)
    RecyclerView rlvRl;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.img_tag_rl)
    ImageView imgTagRl;
    @BindView(R.id.lay_tag_rl)
    FrameLayout layTagRl;
    @BindView(R.id.tv_tag_rl)
    TextView tvTagRl;
    @BindView(R.id.tv_money_rl)
    TextView tvMoneyRl;
    @BindView(R.id.tv_next_rl)
    TextView tvNextRl;
    @BindView(R.id.lay_bottom_rl)
    LinearLayout layBottomRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiptorder_list);
        ButterKnife.bind(this);
        initView();
        // The first load passes true, while refresh and load-more pass false; the flag is only
        // forwarded as the last argument of CallServer's add.
        getData(true);
    }




    private void initView() {
        init_title("开具发票");


        refreshRl.setRefreshHeader(mClassicsHeader);
        refreshRl.setRefreshFooter(mClassicsFooter);
        refreshRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request; if that request fails, onFinally
                // steps it back.
                pageNum++;
                getData(false);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes doWork clear the list before adding results, so a
                // refresh replaces rows rather than appending them.
                pageNum = 1;
                getData(false);

            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvRl.setLayoutManager(linearLayoutManager_lfc);
        rlvRl.setItemAnimator(new DefaultItemAnimator());

        // The adapter is given mlist_data itself, so later clear and addAll calls change what it
        // shows once it is notified.
        adapterRList = new AdapterRList(baseContext, R.layout.item_receiptlist, mlist_data);
        rlvRl.setAdapter(adapterRList);


    }


    @OnClick({R.id.lay_tag_rl, R.id.tv_next_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_tag_rl:
                // The toggle only touches rows already loaded; if a later page has any unselected
                // row, JudgeISAll turns the flag back off.
                ISAll = !ISAll;
                for (int k = 0; k < mlist_data.size(); k++) {
                    mlist_data.get(k).setSelect(ISAll);
                }
                adapterRList.notifyDataSetChanged();
                initSelect();
                break;
            case R.id.tv_next_rl:
                StringBuffer sb_orders = new StringBuffer();
                // The total is summed again from the current selection instead of reusing the
                // value initSelect last showed.
                d_allmoney = 0;
                for (ReceipOrdersM.DataBean.ListBean mlist_datum : mlist_data) {
                    if (mlist_datum.isSelect()){
                        sb_orders.append(mlist_datum.getOrder_num()+",");
                        // Adding through BigDecimal.valueOf keeps each amount's decimal form, so
                        // 0.1 plus 0.2 gives 0.3 rather than the plain double sum
                        // 0.30000000000000004.
                        d_allmoney = BigDecimal.valueOf(d_allmoney).add(BigDecimal.valueOf(mlist_datum.getActual_amt())).doubleValue();
                    }
                }

                String str_orders = sb_orders.toString().trim();
                // A selection whose amounts sum to zero or less is refused the same way as an
                // empty selection.
                if (TextUtils.isEmpty(str_orders) || d_allmoney<=0){
                    LUtils.showToask(baseContext,"请选择需要开发票的订单！");
                }else {
                    // Each appended order number ends with a comma, so the last character is
                    // dropped: selecting A1 and B2 builds A1,B2, and sends A1,B2.
                    str_orders = str_orders.substring(0,str_orders.length()-1);
                    LgU.d(" 订单号： "+str_orders+" 钱： "+d_allmoney);

                    Intent intent = new Intent(baseContext, ReceiptGet_A.class);
                    intent.putExtra("OrderNos",str_orders);
                    intent.putExtra("OrderMoney",d_allmoney);
                    startActivity(intent);

                }
                break;
        }
    }


    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("invoice/orderList");

        mRequest_GetData02.add("pindex", pageNum);

        // Each page has its own cache key, and the cache is read only when the network request
        // fails, so a failed request can fall back to the saved copy of that page.
        mRequest_GetData02.setCacheKey("invoice/orderList" + pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<ReceipOrdersM>(baseContext, true, ReceipOrdersM.class) {
            @Override
            public void doWork(ReceipOrdersM data, String code) {

                // pageNum is read when the response arrives; page 1 clears the list so its results
                // replace the old rows, while later pages append.
                if (pageNum == 1) {
                    mlist_data.clear();
                }

                mlist_data.addAll(data.getData().getList());
                adapterRList.notifyDataSetChanged();
                // Rows from a new page can change whether everything is selected, so the
                // select-all state and total are recomputed.
                JudgeISAll();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Both finishing calls run on every outcome, ending whichever of the refresh or
                // load-more animations started this request.
                refreshRl.finishRefresh();
                refreshRl.finishLoadMore();
                try {
                    // If the response object has no msg key, getString throws and the catch skips
                    // the empty-state update below.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // A failed first page empties the list so the empty layout replaces stale
                    // rows; a failed later page keeps what was already loaded.
                    if (pageNum == 1 && !isSucceed) {
                        mlist_data.clear();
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

    private void JudgeISAll() {

        // Starts from true and clears it on any unselected row, so an empty list counts as all
        // selected.
        ISAll = true;
        for (ReceipOrdersM.DataBean.ListBean mlist_datum : mlist_data) {
            if (!mlist_datum.isSelect()) {
                ISAll = false;
            }
        }
        initSelect();
    }

    private void initSelect() {

        String name1;
        String name2;
        String name3 = "元";
        if (ISAll) {
            imgTagRl.setImageResource(R.mipmap.ico_mfxx_12);
            tvMoneyRl.setVisibility(View.VISIBLE);
            // Under select-all every row is counted and summed without checking each row's flag.
            name1 = "共" + mlist_data.size() + "个订单，合计";
            d_allmoney = 0;
            for (ReceipOrdersM.DataBean.ListBean mlist_datum : mlist_data) {
                d_allmoney = BigDecimal.valueOf(d_allmoney).add(BigDecimal.valueOf(mlist_datum.getActual_amt())).doubleValue();
            }
            // Concatenating a double uses its Double.toString form, so a total of 12.5 shows as
            // 12.5 and zero shows as 0.0.
            name2 = "" + d_allmoney;
        } else {

            imgTagRl.setImageResource(R.mipmap.ico_mfxx_15);
            tvMoneyRl.setVisibility(View.VISIBLE);
            d_allmoney = 0;
            int counts = 0;
            for (ReceipOrdersM.DataBean.ListBean mlist_datum : mlist_data) {
                if (mlist_datum.isSelect()){
                    d_allmoney = BigDecimal.valueOf(d_allmoney).add(BigDecimal.valueOf(mlist_datum.getActual_amt())).doubleValue();
                    counts ++;
                }
            }
            name1 = "共" + counts + "个订单，合计";
            name2 = "" + d_allmoney;
        }

        String str = name1 + name2 + name3;
        SpannableStringBuilder sp = new SpannableStringBuilder(str);
        // The three segments get spans over adjacent ranges. With name1 共2个订单，合计 (8 characters)
        // and name2 30.5, the ranges are 0 to 8, 8 to 12 and 12 to 13. Only the middle amount gets
        // a different colour, and all three use 12 dp text because the second AbsoluteSizeSpan
        // argument makes the size density-independent.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text6)), 0, name1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(12, true), 0, name1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_org)), name1.length(), (name1 + name2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(12, true), name1.length(), (name1 + name2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text6)), (name1 + name2).length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(12, true), (name1 + name2).length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvMoneyRl.setText(sp);
    }

    public void initEmpty(boolean isEmpty) {

        // Empty hides the list and the bottom bar holding the select-all and next controls,
        // leaving only the empty layout.
        if (isEmpty) {
            rlvRl.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
            layBottomRl.setVisibility(View.GONE);
        } else {
            rlvRl.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
            layBottomRl.setVisibility(View.VISIBLE);
        }

    }




    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        // Only an event named EBFPSuccess closes this screen; any other name, and a null or empty
        // name, is ignored.
        if (!TextUtils.isEmpty(strname) && strname.equals("EBFPSuccess")) {

                finish();
        }
    }



    private class AdapterRList extends CommonAdapter<ReceipOrdersM.DataBean.ListBean> {


        public AdapterRList(Context context, int layoutId, List<ReceipOrdersM.DataBean.ListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ReceipOrdersM.DataBean.ListBean item, final int position) {

            LinearLayout lay_line = holder.getView(R.id.lay_line_itemrl);
            // The divider under a row is hidden only for the last row of the list.
            if (position == mlist_data.size() - 1) {
                lay_line.setVisibility(View.GONE);
            } else {
                lay_line.setVisibility(View.VISIBLE);
            }

            holder.setText(R.id.tv_ordertime_itemrl, item.getCreate_time());
            holder.setText(R.id.tv_orderno_itemrl, item.getOrder_num());
            holder.setText(R.id.tv_type_itemrl, item.getService_type());
            // Address parts are joined with no separator between them.
            String str_ads = item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress();
            holder.setText(R.id.tv_ads_itemrl, str_ads);
            holder.setText(R.id.tv_servicetime_itemrl, item.getExpect_time());
            holder.setText(R.id.tv_money_itemrl, item.getActual_amt() + "元");
            holder.setText(R.id.tv_worker_itemrl, item.getWorker_real_name());

            ImageView img_tag = holder.getView(R.id.img_tag_itemrl);
            if (item.isSelect()) {
                img_tag.setImageResource(R.mipmap.ico_mfxx_12);
            } else {
                img_tag.setImageResource(R.mipmap.ico_mfxx_15);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener uses the position from this bind. notifyDataSetChanged rebinds
                    // every row, so each listener is replaced with the current position before the
                    // next tap.
                    mlist_data.get(position).setSelect(!item.isSelect());
                    adapterRList.notifyDataSetChanged();
                    JudgeISAll();
                }
            });
        }
    }



}
