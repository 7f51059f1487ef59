/*
 * Shows one order the user published, fetched by the order number the launching intent carries:
 * its time, status, service type, description, address, expected time, photo thumbnails and the
 * quotes workers sent. onCreate sets up the window and binds views, initView wires the refresh
 * layout, the quote list and a full-screen picture viewer, and then getData asks the server for
 * the detail. ShowData fills the views and refills the list that AdapterWorks renders. The adapter
 * also reads strDispatch_worker_id and OrderType, which keep their defaults until ShowData has
 * run. Cancelling posts a request, broadcasts an EventBus event and closes the page, and some
 * incoming EventBus names close it as well.
 */
package com.selbelor.beerepair_user.ui.myPublish;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImgShowChangeListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.PublishDetailM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.StarUtil;
import com.selbelor.beerepair_user.widget.WrapContentLinearLayoutManager;
import com.selbelor.beerepair_user.widget.bigimg.MessagePicturesLayout;
import com.selbelor.beerepair_user.widget.bigimg.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hei.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */

public class PublishDetail_A extends BaseActivity implements MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener {
    /**
     * Full-screen picture viewer built in initView; thumbnail taps open it, and onBackPressed
     * gives it the first chance to handle back.
     */
    private ImageWatcher vImageWatcher;

    @BindView(R.id.img_base_back)
    ImageView imgBaseBack;
    @BindView(R.id.tv_base_back)
    TextView tvBaseBack;
    @BindView(R.id.img_base_right)
    ImageView imgBaseRight;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.img_base_right2)
    ImageView imgBaseRight2;
    @BindView(R.id.tv_base_title_wi)
    TextView tvBaseTitleWi;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bar_bottom_line)
    TextView tvBarBottomLine;
    @BindView(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @BindView(R.id.tv_ordertime_pd)
    TextView tvOrdertimePd;
    @BindView(R.id.tv_state_pd)
    TextView tvStatePd;
    @BindView(R.id.tv_type_pd)
    TextView tvTypePd;
    @BindView(R.id.tv_describe_pd)
    TextView tvDescribePd;
    @BindView(R.id.lay_photo_pd)
    MessagePicturesLayout layPhotoPd;
    @BindView(R.id.tv_ads_pd)
    TextView tvAdsPd;
    @BindView(R.id.tv_servicetime_pd)
    TextView tvServicetimePd;
    @BindView(R.id.tv_workscounts_pd)
    TextView tvWorkscountsPd;
    @BindView(R.id.btn_cancel_pd)
    Button btnCancelPd;
    @BindView(R.id.rlv_pd)
    RecyclerView rlvPd;
    @BindView(R.id.refresh_pd)
    SmartRefreshLayout refreshPd;
    @BindView(R.id.lay_works_pd)
    LinearLayout layWorksPd;
    /**
     * Built over mlist_data, the same list instance ShowData clears and refills, so
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private AdapterWorks adapterWorks;
    private List<PublishDetailM.DataBean.ListBean.PricingListBean> mlist_data = new ArrayList<>();
    /**
     * Order number from the "OrderNo" extra; it is sent as order_num by both requests, is part of
     * the cache key, and is passed on to WorkInfo_A.
     */
    private String str_orderno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From Lollipop on, the window is laid out behind transparent status and navigation bars;
        // isTranslucentStatus records this so the viewer later uses an offset of 0 instead of the
        // measured status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            isTranslucentStatus = true;
        }

        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Stays "" if there is no intent, and then every request is sent with an empty
            // order_num.
            str_orderno = intent.getExtras().getString("OrderNo");
        }

        initView();

        // First load passes true as the final argument to CallServer; the later load-more and
        // refresh reloads pass false.
        getData(true);
    }

    private void initView() {
        setToolbarVisibility(false);
        // Dark status bar icons for the light page; the viewer listener below switches them to
        // light and back again.
        ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();
        mImmersionBar.navigationBarColor(R.color.black)
                .keyboardEnable(false)
                .init();

        tvBaseTitleWi.setText("发布详情");

        refreshPd.setRefreshHeader(mClassicsHeader);
        refreshPd.setRefreshFooter(mClassicsFooter);
        // Pull-to-refresh is off and load-more is on in pure scroll mode, so with a drag rate of
        // 0.2 a pull mostly gives a damped bounce.
        refreshPd.setEnableLoadMore(true);
        refreshPd.setEnableRefresh(false);
        refreshPd.setDragRate(0.2f);
        refreshPd.setEnablePureScrollMode(true);
        refreshPd.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                // Waits 2000 ms, bumps the inherited pageNum, and requests the same order detail
                // again, since getData sends only order_num.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        getData(false);
                        // Ends the load-more animation as soon as the request is queued, not when
                        // the response arrives.
                        refreshPd.finishLoadMore();
                    }
                }, 2000);
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        getData(false);
                        refreshPd.finishRefresh();
                    }
                }, 2000);
            }
        });
        // linearLayoutManager_lfc is an inherited field; the wrap-content manager lets the list
        // size itself to its rows inside the scrolling page.
        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvPd.setLayoutManager(linearLayoutManager_lfc);
        rlvPd.setItemAnimator(new DefaultItemAnimator());
        adapterWorks = new AdapterWorks(baseContext, R.layout.item_worklist_pd, mlist_data);
        rlvPd.setAdapter(adapterWorks);

        // The offset is 0 when the window already draws behind the status bar, otherwise the
        // measured bar height. The loader has Glide fetch each URL as a Bitmap and passes its
        // start, ready and failure events on to the viewer's callback, so a failed load shows the
        // error_picture image.
        vImageWatcher = ImageWatcher.Helper.with(this)
                .setTranslucentStatus(isTranslucentStatus ? 0 : Utils.calcStatusBarHeight(this))
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(this)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(final Context context, String url, final ImageWatcher.LoadCallback lc) {
                        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                lc.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                lc.onResourceReady(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                lc.onLoadFailed(errorDrawable);
                            }
                        });
                    }
                })
                .create();

        // The page's own system UI flags: the viewer keeps them, so the page neither moves nor
        // loses its status bar when a picture opens or closes.
        final int pageUiFlags = getWindow().getDecorView().getSystemUiVisibility();
        // Light status icons while the dark viewer is open and dark icons once it closes; the
        // saved page flags are reapplied on both events.
        vImageWatcher.setOnImgShowChangeListener(new ImgShowChangeListener() {
            @Override
            public void onShow() {
                getWindow().getDecorView().setSystemUiVisibility(pageUiFlags);
                ImmersionBar.with(baseContext).statusBarDarkFont(false, 0.2f).init();
            }

            @Override
            public void onHide() {
                getWindow().getDecorView().setSystemUiVisibility(pageUiFlags);
                ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();
            }
        });
    }

    /**
     * An instance field initialised before onCreate runs, so the true set in onCreate is still
     * there when initView reads it.
     */
    boolean isTranslucentStatus = false;

    /**
     * Photo URLs of the order, cleared and refilled by each ShowData call.
     */
    private List<String> mlist_orderphotos = new ArrayList<>();

    /**
     * Builds the detail request in the inherited mRequest_GetData02 field. Because the cache key
     * includes the order number, each order is cached separately, and
     * REQUEST_NETWORK_FAILED_READ_CACHE tries the network first and falls back to that copy if the
     * call fails.
     */
    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("user_order/myPubDetail");
        mRequest_GetData02.add("order_num", str_orderno);
        mRequest_GetData02.setCacheKey("user_order/myPubDetail" + str_orderno);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<PublishDetailM>(baseContext, true, PublishDetailM.class) {
                    @Override
                    public void doWork(PublishDetailM data, String code) {
                        // Only the first entry of the returned list is shown; an empty list leaves
                        // every view as it was.
                        if (data.getData().getList().size() > 0) {
                            ShowData(data.getData().getList().get(0));
                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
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
     * Order status as text, default "1", sent along with the cancel event.
     */
    private String str_state = "1";
    private int OrderType = 1;
    /**
     * Uid of the dispatched worker as a string; each quote row's uid is compared with it, and the
     * default "0" matches only uid 0.
     */
    private String strDispatch_worker_id = "0";

    /**
     * Copies one order's fields into the views and the shared lists, and stores the dispatched
     * worker id and order type that the adapter reads later.
     */
    private void ShowData(PublishDetailM.DataBean.ListBean data) {
        strDispatch_worker_id = data.getDispatch_worker_id();


        tvOrdertimePd.setText(data.getCreate_time());
        String str_statenote = "";
        str_state = data.getOrder_status() + "";

        // Status 1 shows pending, and status 2 shows the accepted count, e.g. price_count 3 gives
        // "3人已接单"; 3, 7 and any other value leave the status text empty.
        switch (data.getOrder_status()) {
            case 1:
                str_statenote = "待接单";
                break;
            case 2:
                str_statenote = data.getPrice_count() + "人已接单";
                break;
            case 3:
                break;

            case 7:
                break;

        }
        tvStatePd.setText(str_statenote);

        tvTypePd.setText(data.getService_type());
        tvDescribePd.setText("描述：" + data.getQuestion());
        // The address parts are joined with no separator between province, city, district and
        // street.
        tvAdsPd.setText("地址：" + data.getProvince() + data.getCity() + data.getDistrict() + data.getAddress());
        tvServicetimePd.setText("服务时间：" + data.getExpect_time());

        mlist_orderphotos.clear();
        mlist_orderphotos.addAll(data.getImgs());
        // With no photos the thumbnail area is removed from the layout.
        if (mlist_orderphotos.size() == 0) {
            layPhotoPd.setVisibility(View.GONE);
        }

        layPhotoPd.setCallback(this);

        //计算并设置图片宽度
        int allsize = LUtils.getPhoneWidth(baseContext);
        // Worked example: if the screen is 1080 px wide and dp2px(55) is 165, each cell is (1080 −
        // 165) / 4 = 228 px after integer division. With dp2px(10) at 30, allwidth is 228 × 3 + 30
        // = 714 px, three cells of a four-column split plus a 10dp gap.
        int singleninewidth = (allsize - LUtils.dp2px(baseContext, 55)) / 4;
        int allwidth = singleninewidth * 3 + LUtils.dp2px(baseContext, 10);

        LinearLayout.LayoutParams lp_nine = new LinearLayout.LayoutParams(allwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10dp above and below the grid, and no side margins.
        lp_nine.setMargins(LUtils.dp2px(baseContext, 0), LUtils.dp2px(baseContext, 10), 0, LUtils.dp2px(baseContext, 10));
        layPhotoPd.setLayoutParams(lp_nine);

        layPhotoPd.set(mlist_orderphotos, mlist_orderphotos);

        // Quote section is hidden when there are no quotes; otherwise its heading shows the count,
        // e.g. four quotes give "师傅报价(4)".
        mlist_data.clear();
        mlist_data.addAll(data.getPricing_list());
        if (mlist_data.size() == 0) {
            layWorksPd.setVisibility(View.GONE);
        } else {
            layWorksPd.setVisibility(View.VISIBLE);
            tvWorkscountsPd.setText("师傅报价(" + mlist_data.size() + ")");
            adapterWorks.notifyDataSetChanged();
        }

        // Read last; the adapter passes it to WorkInfo_A as "OrderType".
        OrderType = data.getOrder_type();
    }

    @Override
    public void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
        vImageWatcher.show(i, imageGroupList, urlList);
    }

    @Override
    public void onPictureLongPress(ImageView v, final String url, final int pos) {

    }

    /**
     * Cancel opens a confirm dialog: the left button ("忽略") only closes it, and the right button
     * ("确定") sends the cancel request and then closes it. The back icon simply finishes the page.
     */
    @OnClick({R.id.btn_cancel_pd, R.id.img_base_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_pd: {
                final NormalDialog dialog = new NormalDialog(baseContext).content("是否确定取消该订单？");
                dialog.style(1).btnText("忽略", "确定").showAnim(DialogIn).dismissAnim(DialogOut).show();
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
                                CanclePublish(str_orderno);
                                dialog.dismiss();
                            }
                        }
                );
            }
            break;

            case R.id.img_base_back: {
                finish();
            }
            break;
        }
    }

    /**
     * Posts "user_order/cancelOrder" with the order number in a local request that shadows the
     * field used by getData, and sets no cache options.
     */
    private void CanclePublish(String strordernum) {

        Request mRequest_GetData02 = GetData("user_order/cancelOrder");
        mRequest_GetData02.add("order_num", strordernum);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // Tells listening pages to refresh their publish list, passing 1 and the current
                // status. onEventBus here also finishes on this name when the event reaches this
                // page.
                EventBus.getDefault().post(new MessageEvent("EB_UpPublishList", 1, str_state));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                // Toasts any server message whether the call succeeded or not, and finishes on
                // success. If "msg" is absent, the JSONException skips the finish call.
                super.onFinally(obj, code, isSucceed);

                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }

                    if (isSucceed) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open picture viewer; the page only leaves when the viewer reports
        // it did not handle the press.
        if (!vImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Binds one worker quote: avatar, name, star rating, badges, skills, price, time and note,
     * plus the call and detail actions.
     */
    private class AdapterWorks extends CommonAdapter<PublishDetailM.DataBean.ListBean.PricingListBean> {

        public AdapterWorks(Context context, int layoutId, List<PublishDetailM.DataBean.ListBean.PricingListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final PublishDetailM.DataBean.ListBean.PricingListBean item, int position) {

            LUtils.ShowImgHead(baseContext, holder.getView(R.id.img_head_itemwp), item.getLogo());
            holder.setText(R.id.tv_name_itempd, item.getNickname());
            StarUtil.getInstance().showStat(baseContext, holder.getView(R.id.lay_star_itempd), item.getRating(), 18, 1);

            ImageView img_bao = holder.getView(R.id.img_bao_itempd);
            ImageView img_qi = holder.getView(R.id.img_qi_itempd);
            TextView tv_offernote = holder.getView(R.id.tv_offernote_itempd);

            // Value 2 shows the insurance badge and any other value hides it. Both branches are
            // needed because recycled rows keep the previous row's visibility.
            if (item.getInsurance_status() == 2) {
                img_bao.setVisibility(View.VISIBLE);
            } else {
                img_bao.setVisibility(View.GONE);
            }

            // Company badge follows the same rule: shown only for is_company 2.
            if (item.getIs_company() == 2) {
                img_qi.setVisibility(View.VISIBLE);
            } else {
                img_qi.setVisibility(View.GONE);
            }

            holder.setText(R.id.tv_note_itempd, "擅长：" + item.getService_type());
            holder.setText(R.id.tv_money_itempd, item.getPrice() + "元");
            holder.setText(R.id.tv_time_itempd, item.getCreate_time());

            // The work panel appears only on the dispatched worker's row; the uid is turned into a
            // string so it can be compared with strDispatch_worker_id.
            holder.getView(R.id.lay_work_itempd).setVisibility(TextUtils.equals(item.getUid() + "", strDispatch_worker_id) ? View.VISIBLE : View.GONE);

            // The memo line is shown with its label only when the memo is non-empty; otherwise it
            // is hidden.
            if (!TextUtils.isEmpty(item.getMemo())) {
                tv_offernote.setVisibility(View.VISIBLE);
                tv_offernote.setText("备注：" + item.getMemo());
            } else {
                tv_offernote.setVisibility(View.GONE);
            }

            holder.getView(R.id.lay_tel_itempd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call starts only from the grant callback, so nothing is dialled unless
                    // CALL_PHONE is granted.
                    checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            LUtils.Call(baseContext, "呼叫师傅", item.getMobile());
                        }
                    }, R.string.phone, Manifest.permission.CALL_PHONE);
                }
            });

            // Opens the worker's detail with this order's data. ISShowBtn is true only for the
            // dispatched worker, and OrderType is whatever ShowData stored last.
            holder.getView(R.id.lay_work_itempd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseContext, WorkInfo_A.class);
                    intent.putExtra("ISShowBtn", TextUtils.equals(item.getUid() + "", strDispatch_worker_id));
                    intent.putExtra("OrderNo", str_orderno);
                    intent.putExtra("OrderType", OrderType);


                    intent.putExtra("OrderMoney", item.getPrice());
                    intent.putExtra("worker_id", item.getUid() + "");
                    intent.putExtra("Title", item.getNickname());
                    startActivity(intent);
                }
            });

            // A tap anywhere on the row opens the same screen with the same extras as the work
            // panel.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseContext, WorkInfo_A.class);
                    intent.putExtra("ISShowBtn", TextUtils.equals(item.getUid() + "", strDispatch_worker_id));
                    intent.putExtra("OrderNo", str_orderno);
                    intent.putExtra("OrderType", OrderType);

                    intent.putExtra("OrderMoney", item.getPrice());
                    intent.putExtra("worker_id", item.getUid() + "");
                    intent.putExtra("Title", item.getNickname());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Finishes the page on "EB_ToMain", "EB_UpPublishList" or "EBPaySuccess"; a null or empty name
     * and any other name are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_ToMain") || strname.equals("EB_UpPublishList") || strname.equals("EBPaySuccess")) {
                finish();
            }
        }
    }
}
