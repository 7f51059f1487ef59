/*
 * Lists activities fetched from the server in a pull-to-refresh RecyclerView. onCreate binds
 * views, sets the title, wires the refresh layout and adapter in initview, then starts the first
 * request. httpAct posts an empty form to the activities endpoint and passes the outcome to
 * mHandler as a message: code 2 carries the parsed ActivityListM, and code 3 means failure.
 * Because of this hand-off, views are only touched on the main thread. dataBeans is the list the
 * adapter holds, so it is changed in place.
 */
package com.selbelor.beerepair_user.ui.currtActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.ActivityListM;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 当前列表
 */
public class currtActList_A extends BaseActivity {
    @BindView(R.id.rlv_act)
    RecyclerView rlvAl;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_al)
    SmartRefreshLayout refreshAl;

    private currtActAdapter currtActAdapter;

    /**
     * The adapter holds this list by reference. Replacing the list instead of clearing and
     * refilling it would leave the adapter showing the old one.
     */
    private List<ActivityListM.DataBean> dataBeans=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currt_act_list_);
        // bind must follow setContentView, and initview must follow bind, because initview uses
        // refreshAl and rlvAl.
        ButterKnife.bind(this);
        init_title("活动中心");
        initview();
        httpAct();
    }

    private void initview() {
        refreshAl.setRefreshHeader(mClassicsHeader);
        refreshAl.setRefreshFooter(mClassicsFooter);
        refreshAl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum goes up on load-more and resets to 1 on refresh, but both gestures call
                // the same httpAct.
                pageNum++;
                httpAct();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                httpAct();
            }
        });
        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvAl.setLayoutManager(linearLayoutManager_lfc);
        rlvAl.setItemAnimator(new DefaultItemAnimator());
        currtActAdapter = new currtActAdapter(baseContext, R.layout.item_activity_list, dataBeans);
        rlvAl.setAdapter(currtActAdapter);

    }

    private void httpAct() {
        OkHttpClient okHttpClient = getOkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .build();
        request = GetData_G("activities", formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this callback off the main thread, so it only posts code 3 and does
                // not touch views.
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed here on the background thread, and only the resulting object
                // is sent to the main thread in msg.obj.
                ActivityListM activityListM = JSONObject.parseObject(response.body().string(), ActivityListM.class);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = activityListM;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 定义自己的Handler对象，用于接收消息
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both cases stop the refresh and load-more animations, so the spinner ends whichever
            // gesture started the request. A code 2 reply with status false leaves the current
            // list unchanged.
            switch (msg.what) {
                case 2:
                    refreshAl.finishRefresh();
                    refreshAl.finishLoadMore();
                    ActivityListM activityListM = (ActivityListM) msg.obj;
                    if (activityListM.isStatus()) {
                        currtActAdapter.notifyDataSetChanged();
                        dataBeans.clear();//接口不分页，每次返回全部活动
                        dataBeans.addAll(activityListM.getData());
                    }
                    break;
                case 3:
                    refreshAl.finishRefresh();
                    refreshAl.finishLoadMore();
                    LUtils.showToask(baseContext, "网络连接失败，请稍后重试");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes messages still queued, so a reply that was posted before destruction is not
        // handled against destroyed views.
        if (mHandler != null) {
            //将页面全部消息清空
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
