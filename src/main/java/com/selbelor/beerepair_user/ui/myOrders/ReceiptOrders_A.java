/*
 * Shows the orders contained in one electronic invoice as a paged, pull-to-refresh list. The
 * invoice's tax id comes from the launching intent. getData fetches the page in pageNum and its
 * callbacks grow or reset mlist_data, which the adapter draws from. onFinally then closes both
 * refresh gestures, rolls back a failed page and switches between the list and the empty layout
 * through initEmpty. Refresh and load-more share pageNum, so the page number always names the last
 * page requested.
 */
package com.selbelor.beerepair_user.ui.myOrders;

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
import com.selbelor.beerepair_user.common.AdapterPublish;
import com.selbelor.beerepair_user.model.CommonOrderListM;
import com.selbelor.beerepair_user.model.RceiptOrdersM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Describe:电子发票里面的接单列表
 */
public class ReceiptOrders_A extends BaseActivity {

    @BindView(R.id.rlv_ros)
    RecyclerView rlvRos;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_ros)
    SmartRefreshLayout refreshRos;

    private String str_type;
    /**
     * The adapter is given this list. The callbacks only clear and fill it in place before
     * notifyDataSetChanged, so keep it as one list object for the life of the screen.
     */
    private List<CommonOrderListM> mlist_data = new ArrayList<>();
    private AdapterPublish adapterPublish;
    private String str_tax_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_orders);
        ButterKnife.bind(this);
        // The launching intent must carry extras with a "TaxID" string, because getExtras()
        // returns null for an intent with no extras and this line would then throw.
        str_tax_id = getIntent().getExtras().getString("TaxID");
        initView();
        // Only this first load passes true; refresh and load-more both pass false into the same
        // request path.
        getData(true);
    }

    private void initView() {
        init_title("所含订单信息");
        //刷新
        refreshRos.setRefreshHeader(mClassicsHeader);
        refreshRos.setRefreshFooter(mClassicsFooter);
        refreshRos.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, for example page 2 after page 1. doWork
                // appends to the list instead of clearing it because pageNum is no longer 1.
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so doWork clears the list before adding the fresh
                // results.
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvRos.setLayoutManager(linearLayoutManager_lfc);
        rlvRos.setItemAnimator(new DefaultItemAnimator());
        adapterPublish = new AdapterPublish(baseContext, R.layout.item_publish, mlist_data, 2);
        rlvRos.setAdapter(adapterPublish);
    }

    /**
     *
     * @param isload 是否加载
     */
    private void getData(boolean isload) {
        // The request is rebuilt on each call, so tax_id and pindex always match the current
        // invoice and pageNum.
        mRequest_GetData02 = GetData("invoice/orderList");
        mRequest_GetData02.add("tax_id", str_tax_id);
        mRequest_GetData02.add("pindex", pageNum);
        // The invoice and the page number are part of the cache key, so each invoice's page is
        // cached on its own. With REQUEST_NETWORK_FAILED_READ_CACHE, a failed network call falls
        // back to that page's cached response.
        mRequest_GetData02.setCacheKey("invoice/orderList" + str_tax_id + "_" + pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<RceiptOrdersM>(baseContext, true, RceiptOrdersM.class) {
            @Override
            public void doWork(RceiptOrdersM data, String code) {

                // Page 1 replaces the whole list, and later pages are appended. Refreshing after
                // loading three pages therefore leaves only page 1.
                if (pageNum == 1) mlist_data.clear();
                mlist_data.addAll(data.getData().getList());
                adapterPublish.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                // Both finish calls run whichever gesture started the load; finishing the gesture
                // that is not running is harmless for the layout.
                super.onFinally(obj, code, isSucceed);
                refreshRos.finishRefresh();
                refreshRos.finishLoadMore();
                // If the response JSON has no "msg" key, getString throws. The catch then skips
                // the empty-state update, but the page rollback below still runs because it sits
                // outside the try.
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // A failed first page empties the list, so the empty layout is shown instead
                    // of stale rows. On later pages the rows already loaded are kept.
                    if (pageNum == 1 && !isSucceed) mlist_data.clear();
                    initEmpty(mlist_data.size() == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed load-more steps back, so the next one asks for the same page again.
                if (pageNum > 1 && !isSucceed) pageNum--;
            }
        }, true, isload);
    }

    //设置显隐
    public void initEmpty(boolean isEmpty) {
        // The list and the empty layout are always toggled as a pair, so exactly one of them is
        // visible.
        if (isEmpty) {
            rlvRos.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvRos.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }

}
