/*
 * Shows a paged list of account details for one account type, fetched from the user/accountList
 * endpoint. onCreate reads the type, sets up the views and requests page 1. Pull-to-refresh resets
 * the inherited pageNum to 1, load-more advances it, and both then call getData. Each response
 * either replaces (page 1) or extends mlist_data, the same list AdapterAccount reads, so every
 * change is followed by notifyDataSetChanged. The empty view is toggled once each request ends.
 */
package com.selbelor.beerepair_user.ui.MyAccount;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.AccountListM;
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

/**
 * 账户明细，分页加载 user/accountList
 */
public class AccountList_A extends BaseActivity {

    @BindView(R.id.rlv_al)
    RecyclerView rlvAl;
    @BindView(R.id.tv_empty_al)
    TextView tvEmptyAl;
    @BindView(R.id.refresh_al)
    SmartRefreshLayout refreshAl;

    /**
     * Account type sent as the type parameter; it stays 1 when the starting Intent carries no
     * AccountType extra.
     */
    private int AccountType = 1;
    private AdapterAccount adapterAccount;
    /**
     * Backing list shared by reference with AdapterAccount; only the response callbacks in getData
     * change it.
     */
    private List<AccountListM.DataBean.ListBean> mlist_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        ButterKnife.bind(this);
        AccountType = getIntent().getIntExtra("AccountType", 1);
        initView();
        // The first load passes true as the last argument to CallServer; the refresh and load-more
        // paths pass false.
        getData(true);
    }

    private void initView() {
        init_title("账户明细");
        refreshAl.setRefreshHeader(mClassicsHeader);
        refreshAl.setRefreshFooter(mClassicsFooter);
        refreshAl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is inherited and shared by every request, and the callbacks read it
                // again when the reply arrives, so its value at that moment decides whether the
                // list is replaced or extended.
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes doWork clear the old rows before adding the fresh first
                // page.
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvAl.setLayoutManager(linearLayoutManager_lfc);
        rlvAl.setItemAnimator(new DefaultItemAnimator());
        adapterAccount = new AdapterAccount(baseContext, R.layout.item_account_list, mlist_data);
        rlvAl.setAdapter(adapterAccount);
    }

    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("user/accountList");
        mRequest_GetData02.add("pindex", pageNum);
        mRequest_GetData02.add("type", AccountType);
        // The cache key combines type and page, e.g. type 2, page 3 gives user/accountList2_3, so
        // each page of each type is cached separately. With REQUEST_NETWORK_FAILED_READ_CACHE the
        // network is tried first, and that cached copy is read only if the request fails.
        mRequest_GetData02.setCacheKey("user/accountList" + AccountType + "_" + pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<AccountListM>(baseContext, true, AccountListM.class) {
                    @Override
                    public void doWork(AccountListM data, String code) {
                        if (pageNum == 1) {
                            mlist_data.clear();
                        }
                        // A missing data or list object adds nothing, so an empty reply leaves the
                        // rows already loaded in place.
                        if (data.getData() != null && data.getData().getList() != null) {
                            mlist_data.addAll(data.getData().getList());
                        }
                        adapterAccount.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        // Both finish calls run on every outcome, because this callback is not
                        // told whether the request came from refresh or load-more.
                        refreshAl.finishRefresh();
                        refreshAl.finishLoadMore();
                        // A failed first page must not leave stale rows behind, so the list is
                        // emptied; a failed later page keeps what is already shown.
                        if (pageNum == 1 && !isSucceed) {
                            mlist_data.clear();
                        }
                        initEmpty(mlist_data.size() == 0);
                        // Reading msg throws when obj is null or has no msg key. The catch only
                        // logs it, so the toast is skipped and nothing else changes.
                        try {
                            String str_msg = obj.getString("msg");
                            if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                                LUtils.showExitToask(baseContext, str_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, true, isload);
    }

    /**
     * 空布局
     */
    public void initEmpty(boolean isEmpty) {
        // Exactly one of the list and the empty text is visible at a time.
        rlvAl.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        tvEmptyAl.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills each item_account_list row from a ListBean, setting the title, creation time and
     * amount as text exactly as received.
     */
    private class AdapterAccount extends CommonAdapter<AccountListM.DataBean.ListBean> {
        public AdapterAccount(Context context, int layoutId, List<AccountListM.DataBean.ListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, AccountListM.DataBean.ListBean item, int position) {
            holder.setText(R.id.tv_title_itemal, item.getTitle());
            holder.setText(R.id.tv_time_itemal, item.getCreate_time());
            holder.setText(R.id.tv_money_itemal, item.getAmount());
        }
    }
}
