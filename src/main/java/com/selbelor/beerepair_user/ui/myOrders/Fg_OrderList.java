/*
 * A lazily created fragment that shows one paged list of orders, filtered by a status string taken
 * from its arguments. onCreateViewLazy reads the status, builds the views and asks for page 1.
 * Pull-to-refresh resets the inherited pageNum to 1, and load-more raises it, before calling
 * getData. getData posts the status and page to "user_order/orderList" and caches the reply per
 * status and page. On success it replaces (page 1) or extends mlist_data, which the adapter was
 * built with. onFinally ends both refresh animations, clears rows after a failed first page,
 * switches the empty view and rolls back a failed page number. An event-bus handler refreshes the
 * list on matching order events, or whenever the fragment is not hidden.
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class Fg_OrderList extends LazyBaseFragment {

    private SmartRefreshLayout mRefreshFol;
    private RecyclerView mRlvFol;
    private AdapterPublish adapterPublish;
    private LinearLayout mLayTotalEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyClick;

    /**
     * Status filter read from the "Type" argument; it goes into the request body and the cache
     * key, and is matched against event str02 values.
     */
    private String str_type;
    /**
     * One list instance that is only cleared and appended in place; AdapterPublish is built with
     * it and notified after each change.
     */
    private List<CommonOrderListM> mlist_data = new ArrayList<>();

    /**
     * The status is the filter sent to the server. For example, the order screens pass
     * "3" to "6" for tabs 0 to 3.
     */
    public static Fg_OrderList getInstance(String status, String oid) {
        Fg_OrderList sf = new Fg_OrderList();
        Bundle bundle = new Bundle();
        // Kept in the arguments Bundle, which Android restores with the fragment, and read back in
        // onCreateViewLazy.
        bundle.putString("Type", status);
        sf.setArguments(bundle);
        return sf;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Must be read before initView and getData, since both use str_type.
        str_type = getArguments().getString("Type");
        setContentView(R.layout.fg_order_list);
        initView();
        // Only this first load passes true as isload; both refresh gestures pass false.
        getData(true);
    }

    private void initView() {
        mRefreshFol = (SmartRefreshLayout) findViewById(R.id.refresh_fol);
        mRlvFol = (RecyclerView) findViewById(R.id.rlv_fol);
        mLayTotalEmpty = (LinearLayout) findViewById(R.id.lay_total_empty);
        mImgEmpty = (ImageView) findViewById(R.id.img_empty);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmptyClick = (TextView) findViewById(R.id.tv_empty_click);

        LgU.d(""+str_type);

        mRefreshFol.setRefreshHeader(mClassicsHeader);
        mRefreshFol.setRefreshFooter(mClassicsFooter);
        mRefreshFol.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; if it fails, onFinally lowers it again, e.g. page 2
                // becomes 3 and then falls back to 2.
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes doWork clear the list, so a refresh replaces rows instead
                // of appending them.
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        mRlvFol.setLayoutManager(linearLayoutManager_lfc);
        mRlvFol.setItemAnimator(new DefaultItemAnimator());
        adapterPublish = new AdapterPublish(baseContext , R.layout.item_publish , mlist_data , 2);
        mRlvFol.setAdapter(adapterPublish);
    }


    private void getData(boolean isload) {
        // A new request object is built on every call and stored in the inherited field, so only
        // the latest request is referenced.
        mRequest_GetData02 = GetData("user_order/orderList");
        mRequest_GetData02.add("status" , str_type);

        mRequest_GetData02.add("pindex" ,  pageNum);
        // The key joins path, status and page, e.g. status "3" on page 2 gives
        // "user_order/orderList32", so each tab and page is cached apart.
        mRequest_GetData02.setCacheKey("user_order/orderList"+str_type+pageNum);
        // NoHttp tries the network first and serves the cached reply for this key only when the
        // network request fails.
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0 , mRequest_GetData02, new CustomHttpListener<PublishListM>(baseContext,true,PublishListM.class) {
            @Override
            public void doWork(PublishListM data, String code) {
                // pageNum is read when the reply arrives, not when it was sent.
                if (pageNum == 1){
                    mlist_data.clear();
                }
                mlist_data.addAll(data.getData().getList());
                adapterPublish.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSucceed) {
                super.onFinally(jsonObject, code, isSucceed);
                // Both are finished because either gesture may have started the request.
                mRefreshFol.finishRefresh();
                mRefreshFol.finishLoadMore();
                try {
                    // org.json throws when "msg" is missing; the catch then skips initEmpty, but
                    // the page rollback below still runs because it is outside the try.
                    String str_msg = jsonObject.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)){
                        if (!isSucceed) {
                            LUtils.showExitToask(baseContext, str_msg);
                        }
                    }

                    // A failed first page empties the list so the empty view shows instead of old
                    // rows; a failed later page keeps the rows already loaded.
                    if (pageNum == 1 && !isSucceed){
                        mlist_data.clear();
                    }
                    initEmpty(mlist_data.size() == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed load-more steps back, so the next one asks for the same page again.
                if (pageNum > 1 && !isSucceed){
                    pageNum--;
                }
            }

        } , true , isload);
    }

    /**
     * 整体页面数据为空时显示
     * @param isEmpty  是否为空，true 时代码为空数据，false为有数据或者其他情况
     */
    public void initEmpty(boolean isEmpty){
        // Exactly one of the list and the empty layout is visible after each call.
        if (isEmpty){
            mRlvFol.setVisibility(View.GONE);
            mLayTotalEmpty.setVisibility(View.VISIBLE);
        }else {
            mRlvFol.setVisibility(View.VISIBLE);
            mLayTotalEmpty.setVisibility(View.GONE);
        }

    }


    /**  消息机制
     * @param message
     */
    @Override @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)){
            LgU.d("EB" , "订单列表：" + strname + " " + message.str02 + "  当前type: " +str_type);

            // An EB_UpOrderList event aimed at another status is not ignored: it falls to the next
            // branch, e.g. with str_type "4" and str02 "3" the list still refreshes if not hidden.
            if (strname.equals("EB_UpOrderList") && str_type.equals(message.str02)){
                mRefreshFol.autoRefresh();
            }else if ( !isHidden() ) {
                // Any other event with a non-empty name refreshes this list while it is shown.
                mRefreshFol.autoRefresh();
            }
        }
    }

}
