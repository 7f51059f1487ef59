/*
 * A lazily created list fragment for the user's published orders, filtered by a status type passed
 * in its arguments. On first view creation it finds its views, wires pull-to-refresh and load-more
 * to getData, and loads page 1. Each successful page fills the shared list and also posts the
 * quoting and quoted counts over EventBus for the host activity. An "EB_UpPublishList" event whose
 * str02 equals this fragment's type triggers a fresh reload from page 1.
 */
package com.selbelor.beerepair_user.ui.myPublish;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.LazyBaseFragment;
import com.selbelor.beerepair_user.common.AdapterPublish;
import com.selbelor.beerepair_user.model.CommonOrderListM;
import com.selbelor.beerepair_user.model.PublishListM;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Describe:我的发布等Fragment
 */
public class Fg_Publish extends LazyBaseFragment {

    private RecyclerView mRlvFp;
    private LinearLayout mLayTotalEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyClick;
    private SmartRefreshLayout mRefreshFp;
    /**
     * This default is replaced by the "Type" argument in onCreateViewLazy before any request is
     * sent.
     */
    private String str_type = "1";
    private List<CommonOrderListM> mlist_data = new ArrayList<>();
    private AdapterPublish adapterPublish;

    /**
     * Use this factory rather than the constructor, because onCreateViewLazy reads the type from
     * the "Type" argument; a fragment built without arguments would have none.
     */
    public static Fg_Publish getInstance(String type) {
        Fg_Publish sf = new Fg_Publish();
        Bundle b = new Bundle();
        b.putString("Type", type);
        sf.setArguments(b);
        return sf;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The type becomes the "status" parameter of every request and the key that onEventBus
        // compares against str02.
        str_type = getArguments().getString("Type");
        LgU.d("onCreateViewLazy" + str_type);
        setContentView(R.layout.fragment_publish);
        initView();
        getData(true);
    }

    private void initView() {
        LgU.d("" + str_type);
        // Views are looked up after setContentView and before anything else touches them, and
        // initView runs before the first getData, so the callbacks can rely on these fields.
        mRefreshFp = (SmartRefreshLayout) findViewById(R.id.refresh_fp);
        mRlvFp = (RecyclerView) findViewById(R.id.rlv_fp);
        mLayTotalEmpty = (LinearLayout) findViewById(R.id.lay_total_empty);
        mImgEmpty = (ImageView) findViewById(R.id.img_empty);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmptyClick = (TextView) findViewById(R.id.tv_empty_click);

        //刷新
        mRefreshFp.setRefreshHeader(mClassicsHeader);
        mRefreshFp.setRefreshFooter(mClassicsFooter);
        // Load-more advances pageNum and refresh resets it to 1; both go through getData(false),
        // and only the first load passes true.
        mRefreshFp.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        mRlvFp.setLayoutManager(linearLayoutManager_lfc);
        mRlvFp.setItemAnimator(new DefaultItemAnimator());
        // Same adapter and item layout as the invoice order list, which passes 2 where this passes
        // 1.
        adapterPublish = new AdapterPublish(baseContext, R.layout.item_publish, mlist_data, 1);
        mRlvFp.setAdapter(adapterPublish);
    }


    //获取列表数据
    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("user_order/myPub");
        mRequest_GetData02.add("status", str_type);
        mRequest_GetData02.add("pindex", pageNum);
        mRequest_GetData02.setCacheKey("user_home/myMessage" + str_type + pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<PublishListM>(baseContext, true, PublishListM.class) {
            @Override
            public void doWork(PublishListM data, String code) {
                // Page 1 replaces the list and later pages are appended, so a refresh discards
                // every previously loaded page.
                if (pageNum == 1) mlist_data.clear();
                mlist_data.addAll(data.getData().getList());
                adapterPublish.notifyDataSetChanged();
                // The counts go out after every successful page. With one fragment per tab, the
                // host's tab titles show whichever fragment loaded last.
                EventBus.getDefault().post(new MessageEvent("EB_BJCounts", data.getData().getQuoting_count(), data.getData().getQuoted_count()));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Both gestures are finished on success and on failure, so the spinner never stays
                // open after a response.
                mRefreshFp.finishRefresh();
                mRefreshFp.finishLoadMore();
                try {
                    // A missing "msg" key makes getString throw. The catch then skips the
                    // empty-state update, while the rollback after the try still happens.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // Only a failed first page clears the rows. A failed later page keeps what was
                    // already shown.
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
        if (isEmpty) {
            mRlvFp.setVisibility(View.GONE);
            mLayTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            mRlvFp.setVisibility(View.VISIBLE);
            mLayTotalEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // Events with an empty name are ignored before any name comparison.
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            // Only the fragment whose type equals str02 reloads. autoRefresh runs onRefresh,
            // which restarts at page 1.
            if (strname.equals("EB_UpPublishList") && str_type.equals(message.str02)) {//更新发布列表
                mRefreshFp.autoRefresh();
            }
        }
    }

}
