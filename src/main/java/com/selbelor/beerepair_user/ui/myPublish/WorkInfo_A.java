/*
 * Shows one worker's profile for an order: a header with the worker's details, a horizontal strip
 * of price-list pictures, and a paged list of reviews, all loaded from the
 * "user_order/workerDetail" endpoint. onCreate reads the worker id, order number and amount from
 * the launching intent, builds the views in initView, then getData fetches page 1. Pull-to-refresh
 * resets pageNum to 1 and load-more raises it; both fetch again. A page-1 response fills the
 * header through ShowData and replaces the reviews, while later pages append to them. Picture taps
 * open one shared full-screen ImageWatcher, the bottom button hands the order to PayMoney_A, and
 * EventBus events can close the page.
 */
package com.selbelor.beerepair_user.ui.myPublish;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.WorkerInfoM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.PayOnline.PayMoney_A;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.utils.StarUtil;
import com.selbelor.beerepair_user.widget.WrapContentLinearLayoutManager;
import com.selbelor.beerepair_user.widget.bigimg.MessagePicturesLayout;
import com.selbelor.beerepair_user.widget.bigimg.MessagePicturesLayout2;
import com.selbelor.beerepair_user.widget.bigimg.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hei.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implementing both picture-layout callbacks lets the review grids and the price-picture layout
 * send thumbnail taps to onThumbPictureClick. The long-press interface receives presses from the
 * full-screen viewer.
 */
public class WorkInfo_A extends BaseActivity implements MessagePicturesLayout.Callback,MessagePicturesLayout2.Callback,ImageWatcher.OnPictureLongPressListener{
    @BindView(R.id.img_base_back)
    ImageView imgBaseBack;
    @BindView(R.id.tv_base_back)
    TextView tvBaseBack;
    @BindView(R.id.tv_base_title_wi)
    TextView tvBaseTitle;
    @BindView(R.id.img_base_right2)
    ImageView imgBaseRight2;
    @BindView(R.id.tv_right_ma)
    TextView tvBaseRight;
    @BindView(R.id.img_back_ld)
    ImageView imgBackLd;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @BindView(R.id.tv_bar_bottom_line)
    TextView tvBarBottomLine;
    @BindView(R.id.img_head_worker)
    RoundedImageView imgHeadWorker;
    @BindView(R.id.tv_name_worker)
    TextView tvNameWorker;
    @BindView(R.id.lay_star_worker)
    LinearLayout layStarWorker;
    @BindView(R.id.img_qi_worker)
    ImageView imgQiWorker;
    @BindView(R.id.img_bao_worker)
    ImageView imgBaoWorker;
    @BindView(R.id.tv_note_worker)
    TextView tvNoteWorker;
    @BindView(R.id.tv_ordercounts_worker)
    TextView tvOrdercountsWorker;
    @BindView(R.id.rlv_offer_worker)
    RecyclerView rlvOfferWorker;
    @BindView(R.id.lay_offerinfo_workerf)
    LinearLayout layOfferinfoWorkerf;
    @BindView(R.id.lay_photo_orders_od)
    MessagePicturesLayout2 layPhotoOrdersOd;
    @BindView(R.id.rlv_pj_worker)
    RecyclerView rlvPjWorker;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_worker)
    SmartRefreshLayout refreshWorker;
    @BindView(R.id.lay_agree_worker)
    LinearLayout layAgreeWorker;
    @BindView(R.id.lay_bottom_wi)
    LinearLayout layBottomWi;
    @BindView(R.id.tv_moneyNote_wi)
    TextView tvMoneyNoteWi;

    /**
     * Adapter for the review list. It wraps mlist_datapj directly, so changes to that list only
     * appear after notifyDataSetChanged.
     */
    private AdapterPJ adapterPJ;
    /**
     * Reviews for every page loaded so far. It is changed in place and never reassigned, because
     * adapterPJ keeps a reference to this exact list object.
     */
    private List<WorkerInfoM.DataBean.ListBean.CommentListBean> mlist_datapj = new ArrayList<>();

    private AdapterOffer adapterOffer;
    /**
     * Price-list picture URLs from the last page-1 response. The strip adapter, layPhotoOrdersOd
     * and the full-screen viewer opened from the strip all read this same list.
     */
    private List<String> mlist_dataoffer = new ArrayList<>();
    /**
     * Left at true, so the viewer below gets a status-bar offset of 0 instead of the measured
     * status-bar height.
     */
    boolean isTranslucentStatus = true;
 private ImageWatcher vImageWatcher;
    /**
     * Worker id and order number come from the intent. Every request in this class sends both of
     * them.
     */
    private String str_worker_id = "";
    private String str_order_num = "";
    private String str_title = "";
    private int OrderType = 1;
    private String str_WorkerTel = "";
    /**
     * Order amount from the intent. It is only forwarded to PayMoney_A as "OrderMoney".
     */
    private double d_money = 0.00d;
    /**
     * Read from the "ISShowBtn" extra. It decides whether the bottom pay bar is shown at all.
     */
    private boolean isShowBtn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any use of this inherited flag inside the base
        // onCreate already sees false.
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_info);
        // Binding has to follow setContentView, because the bound views only exist after the
        // layout is inflated. initView and getData then rely on them, which fixes the order of
        // these calls.
        ButterKnife.bind(this);
        Intent intent =getIntent();
        if(intent != null){
            // Each value is read through getExtras(), so this block expects the launching intent
            // to carry an extras bundle.
            isShowBtn = intent.getExtras().getBoolean("ISShowBtn");
            str_worker_id = intent.getExtras().getString("worker_id");
            str_order_num = intent.getExtras().getString("OrderNo");
            str_title = intent.getExtras().getString("Title");
            OrderType = intent.getExtras().getInt("OrderType");
            d_money = intent.getExtras().getDouble("OrderMoney");
        }
        initView();
        // The first load passes true. Refresh and load-more pass false. The flag is handed
        // unchanged to the request queue as its last argument.
        getData(true);
    }

    private void initView() {
        setToolbarVisibility(false);
        // mImmersionBar, baseContext, mClassicsFooter, pageNum, linearLayoutManager_lfc and the
        // request helpers are not declared here, so they come from BaseActivity.
        mImmersionBar.titleBar(statusBarView)  //解决状态栏和布局重叠问题
                .navigationBarColor(R.color.black)
                .statusBarColor(R.color.base_org)
                .keyboardEnable(false)
                .init();

        tvBaseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call to customer service runs only through this permission callback, once
                // the CALL_PHONE permission is available.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        LUtils.Callkefu(baseContext,"呼叫客服400-000-0000","4000000000");
                    }
                },R.string.phone,Manifest.permission.CALL_PHONE);
            }
        });

        imgBackLd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setToolbarVisibility(false);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(baseContext);
        mClassicsHeader.setBackgroundResource(R.color.base_org);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mClassicsHeader.setEnableLastTime(false);
        refreshWorker.setRefreshHeader(mClassicsHeader);
        refreshWorker.setRefreshFooter(mClassicsFooter);//设置 Footer 为 经典样式
        refreshWorker.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more raises pageNum before fetching. If the fetch fails, onFinally lowers
                // it again.
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts again from page 1. doWork then rebuilds the header and replaces
                // the review list instead of appending to it.
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvPjWorker.setLayoutManager(linearLayoutManager_lfc);
        rlvPjWorker.setItemAnimator(new DefaultItemAnimator());
        // The activity is passed as the picture callback, so taps on any review photo reach
        // onThumbPictureClick and open vImageWatcher.
        adapterPJ = new AdapterPJ(baseContext,R.layout.item_pj,mlist_datapj,this);
        rlvPjWorker.setAdapter(adapterPJ);

        WrapContentLinearLayoutManager wllm = new WrapContentLinearLayoutManager(baseContext);
        // The price pictures scroll sideways. AdapterOffer sizes each one so that four fit across
        // the screen.
        wllm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvOfferWorker.setLayoutManager(wllm);
        rlvOfferWorker.setItemAnimator(new DefaultItemAnimator());
        adapterOffer = new AdapterOffer(baseContext,R.layout.item_offer_worker,mlist_dataoffer);
        rlvOfferWorker.setAdapter(adapterOffer);


        vImageWatcher = ImageWatcher.Helper.with(this) // 一般来讲， ImageWatcher需要占据全屏的位置
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0) // define status bar height
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
                .setOnPictureLongPressListener(this)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {

                        // Glide loads each URL as a Bitmap. Its start, ready and failed callbacks
                        // are forwarded one-to-one to the viewer's LoadCallback, so the viewer
                        // shows its own progress and error image.
                        Glide.with(context)
                                .load(url)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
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
        vImageWatcher.setOnImgShowChangeListener(new ImgShowChangeListener() {
            @Override
            public void onShow() {
                // The viewer is shown with light status-bar text. onHide restores the dark text.
                getWindow().getDecorView().setSystemUiVisibility(pageUiFlags);
                ImmersionBar.with(baseContext)
                        .statusBarDarkFont(false, 0.2f)
                        .init();
            }

            @Override
            public void onHide() {
                getWindow().getDecorView().setSystemUiVisibility(pageUiFlags);
                ImmersionBar.with(baseContext)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            }
        });

        // The amount in this label comes from the stored "OrderTipMoney" preference, not from
        // d_money.
        tvMoneyNoteWi.setText("确认支付" + PreferencesUtils.getString(baseContext,"OrderTipMoney") + "元定金");
        layBottomWi.setVisibility(isShowBtn ? View.VISIBLE:View.GONE);
    }

    private void getData(boolean isload) {
        // All requests share the inherited mRequest_GetData02 field, so each call here replaces
        // the previous request object before adding its own parameters.
        mRequest_GetData02 = GetData("user_order/workerDetail");
        mRequest_GetData02.add("worker_id",str_worker_id);
        mRequest_GetData02.add("order_num",str_order_num);
        mRequest_GetData02.add("pindex", pageNum);
        // The cache key includes worker, order and page, so every page is cached apart. The mode
        // tries the network first and falls back to that page's cached copy only when the request
        // fails.
        mRequest_GetData02.setCacheKey("user_order/workerDetail"+str_worker_id+str_order_num+pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext,0, mRequest_GetData02, new CustomHttpListener<WorkerInfoM>(baseContext,true,WorkerInfoM.class) {
            @Override
            public void doWork(WorkerInfoM data, String code){
                // Only page 1 carries the header shown by ShowData. Each response reads element 0
                // of its list, so that list has to hold at least one entry.
                if(pageNum == 1){
                    //清空数据
                    mlist_datapj.clear();
                    //赋值数据
                    ShowData(data.getData().getList().get(0));
                }
                // The page's comments are appended after any clearing above. Page 1 therefore
                // replaces the list, and page N adds to it.
                mlist_datapj.addAll(data.getData().getList().get(0).getComment_list());
                adapterPJ.notifyDataSetChanged();
            }

            /**
             * 成功与失败的方法都会走的后续处理
             * @param obj
             * @param code
             * @param isSucceed true 成功，false 失败
             */
            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                // Both finish calls run on every result, so whichever animation, refresh or
                // load-more, started this request is stopped.
                super.onFinally(obj, code, isSucceed);
                refreshWorker.finishRefresh();
                refreshWorker.finishLoadMore();
                try {
                    // If the response has no "msg" key, getString throws. The catch then skips the
                    // toast, the clearing and the empty-state update.
                    String str_msg = obj.getString("msg");
                    // The message is shown as a toast only when the request failed. Successful
                    // loads stay silent.
                    if(!TextUtils.isEmpty(str_msg) && ! isSucceed){
                        LUtils.showExitToask(baseContext,str_msg);
                    }
                    // A failed page-1 load empties the reviews, so comments from an earlier worker
                    // or order are not left on screen.
                    if(pageNum == 1 && ! isSucceed){
                        //清空数据
                        mlist_datapj.clear();
                    }
                    // The empty view is chosen from the accumulated list. For example, a failed
                    // page 3 keeps the reviews from pages 1 and 2 visible.
                    initEmpty(mlist_datapj.size() == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed load-more steps back, so the next one asks for the same page again.
                if(pageNum > 1 && ! isSucceed){
                    pageNum--;
                }
            }
        }, true, isload);
    }


    /**
     * Exactly one of the review list and the empty layout is visible at any time. True shows the
     * empty layout.
     */
    private void initEmpty(boolean isempty){
        if(isempty){
            rlvPjWorker.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        }else{
            rlvPjWorker.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }

    private void ShowData(WorkerInfoM.DataBean.ListBean WorkInfo) {
        LUtils.ShowImgHead(baseContext,imgHeadWorker,WorkInfo.getLogo());
        tvNameWorker.setText(WorkInfo.getReal_name());
        StarUtil.getInstance().showStat(baseContext,layStarWorker,WorkInfo.getRating(),18,2,2);
        // The company badge appears only when is_company equals 2. Any other value hides it.
        imgQiWorker.setVisibility(WorkInfo.getIs_company() == 2 ? View.VISIBLE:View.GONE);
        String str_status = WorkInfo.getInsurance_status();
        // The insurance badge appears only for the status string "2". A null, empty or different
        // status hides it.
        if(!TextUtils.isEmpty(str_status) && TextUtils.equals(str_status, "2")){
            imgBaoWorker.setVisibility(View.VISIBLE);
        }else{
            imgBaoWorker.setVisibility(View.GONE);
        }

        //擅长类型
        StringBuffer sb_stype = new StringBuffer();
        // Service types are joined with spaces, and trim removes the trailing one. For example,
        // ["Plumbing", "Wiring"] becomes "Plumbing Wiring".
        for (String s : WorkInfo.getService_type_list()) {
            sb_stype.append(s+" ");
        }
        tvNoteWorker.setText(sb_stype.toString().trim());

        tvOrdercountsWorker.setText(WorkInfo.getOrder_count());

        //offer
        mlist_dataoffer.clear();
        // Replacing the contents, not the list object, keeps adapterOffer pointed at the data it
        // was created with.
        mlist_dataoffer.addAll(WorkInfo.getPrice_list());
        adapterOffer.notifyDataSetChanged();
        str_WorkerTel = WorkInfo.getMobile();
        if(mlist_dataoffer != null && mlist_dataoffer.size()>0){
            layOfferinfoWorkerf.setVisibility(View.VISIBLE);
            layPhotoOrdersOd.setVisibility(View.VISIBLE);
            layPhotoOrdersOd.setCallback(this);
            // The same list is passed as both arguments, so the layout uses the same URLs for the
            // thumbnails and for the full-size pictures.
            layPhotoOrdersOd.set(mlist_dataoffer, mlist_dataoffer);
        }else{
            // With no price pictures, both the strip section and the picture layout are hidden.
            layPhotoOrdersOd.setVisibility(View.GONE);
            layOfferinfoWorkerf.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.lay_agree_worker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_agree_worker:
                // The payment screen receives the worker, the order, the amount and type 1. This
                // page then closes itself when the "EBPaySuccess" event arrives in onEventBus.
                Intent intent = new Intent(baseContext,PayMoney_A.class);
                intent.putExtra("worker_id",str_worker_id);
                intent.putExtra("OrderNo",str_order_num);
                intent.putExtra("OrderMoney",d_money);
                intent.putExtra("mytype",1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the chosen worker for this order to "user_order/determinOrder". On success it asks
     * other screens to refresh their publish lists, then closes.
     */
    private void SelectWork() {
        mRequest_GetData02 = GetData("user_order/determinOrder");
        mRequest_GetData02.add("worker_id",str_worker_id);
        mRequest_GetData02.add("order_num",str_order_num);

        CallServer.getRequestInstance().add(baseContext,0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext,false,null) {
            @Override
            public void doWork(JSONObject data, String code){
                    // This event carries the name "EB_UpPublishList" with the values 2 and "2".
                    // Subscribers elsewhere decide what a refresh means for them.
                    EventBus.getDefault().post(new MessageEvent("EB_UpPublishList",2,"2"));
            }

            /**
             * 成功与失败的方法都会走的后续处理
             * @param obj
             * @param code
             * @param isSucceed true 成功，false 失败
             */
            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    // Unlike getData, this shows the server message after success as well as after
                    // failure.
                    if(!TextUtils.isEmpty(str_msg)){
                        LUtils.showExitToask(baseContext,str_msg);
                    }
                    // The page closes only on success, so a failed request leaves the user here to
                    // try again.
                    if(isSucceed){
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * Sends the order to "user_order/payOrder" with the given pay_type. Network only, no cache
     * fallback. Its result handling matches SelectWork.
     */
    private void AllowOrder(int type) {
        mRequest_GetData02 = GetData("user_order/payOrder");
        mRequest_GetData02.add("worker_id",str_worker_id);
        mRequest_GetData02.add("order_num",str_order_num);
        mRequest_GetData02.add("pay_type",type);
        mRequest_GetData02.setCacheKey("user_order/workerDetail"+str_worker_id+str_order_num+pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        CallServer.getRequestInstance().add(baseContext,0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext,false,null) {
            @Override
            public void doWork(JSONObject data, String code){
                EventBus.getDefault().post(new MessageEvent("EB_UpPublishList",2,"2"));
            }

            /**
             * 成功与失败的方法都会走的后续处理
             * @param obj
             * @param code
             * @param isSucceed true 成功，false 失败
             */
            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if(!TextUtils.isEmpty(str_msg)){
                        LUtils.showExitToask(baseContext,str_msg);
                    }
                    if(isSucceed){
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    @Override
    public void onPictureLongPress(ImageView pictureView, String url, int pos) {

    }

    /**
     * Review list adapter. It binds each comment's avatar, name, time, text, star rating and an
     * optional photo grid.
     */
    private class AdapterPJ extends CommonAdapter<WorkerInfoM.DataBean.ListBean.CommentListBean> {
        private MessagePicturesLayout.Callback mCallback;
        /**
         * The callback is stored and set on every bound photo grid. Because grids are recycled
         * between rows, each bind has to set it again.
         */
        public AdapterPJ(Context context, int layoutId, List<WorkerInfoM.DataBean.ListBean.CommentListBean> datas, MessagePicturesLayout.Callback callback) {
            super(context, layoutId, datas);
            mCallback = callback;
        }

        @Override
        protected void convert(ViewHolder holder, WorkerInfoM.DataBean.ListBean.CommentListBean item, final int position) {
            LUtils.ShowImgHead(baseContext,holder.getView(R.id.img_head_itempj),item.getLogo());
            holder.setText(R.id.tv_name_itempj,item.getNickname());
            holder.setText(R.id.tv_time_itempj,item.getCreate_time());
            holder.setText(R.id.tv_content_itempj,item.getContent());
            LinearLayout lay_star = holder.getView(R.id.lay_star_itempj);
            StarUtil.getInstance().showStat(baseContext,lay_star,item.getRating(),18,2);
            MessagePicturesLayout lPictures = holder.getView(R.id.lay_photo_itempj);
            lPictures.setCallback(mCallback);

            //不同设备对应单个照片宽高
            int allsize = LUtils.getPhoneWidth(baseContext);//整个手机屏幕
            // The grid width comes from the screen width. For example, on a 1080-pixel screen
            // where 100dp is 300 pixels, each cell is (int)(780 / 3.57) = 218. The total is 218 ×
            // 3 plus 10dp, which at that density is 654 + 30 = 684.
            int singleninewidth = (int) ((allsize-LUtils.dp2px(baseContext,100))/3.57);
            int allwidth = singleninewidth * 3 + LUtils.dp2px(baseContext,10);

            LinearLayout.LayoutParams lp_nine = new LinearLayout.LayoutParams(allwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_nine.setMargins(0,LUtils.dp2px(baseContext,10),0,LUtils.dp2px(baseContext,10));
            lPictures.setLayoutParams(lp_nine);
            List<String> list_pjphoto = new ArrayList<>();
            // The copy exists so its size can decide below whether the photo grid is shown. A
            // review with no images hides the grid.
            list_pjphoto.addAll(item.getImgs());
            lPictures.set(list_pjphoto, list_pjphoto);
            lPictures.set(item.getImgs(), item.getImgs());
            if(list_pjphoto.size()>0){
                lPictures.setVisibility(View.VISIBLE);
            }else{
                lPictures.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Price-strip adapter. It shows each URL as a square thumbnail, and a tap opens the whole list
     * in the full-screen viewer.
     */
    private class AdapterOffer extends CommonAdapter<String> {

        public AdapterOffer(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String  itemurl, final int position) {
            ImageView img_offer = holder.getView(R.id.img_item);

            int p_width = LUtils.getPhoneWidth(baseContext);
            /* Get the size of the ImageView */
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)img_offer.getLayoutParams();
            // Four thumbnails fit across after 30dp and 15dp are taken off the width. For example,
            // on a 1080-pixel screen where those come to 90 and 45 pixels, (1080 − 90 − 45) / 4 =
            // 236 pixels square, because integer division drops the remainder.
            int tagetWidth = (p_width - LUtils.dp2px(baseContext,30) - LUtils.dp2px(baseContext,15))/4;
            /* Set the calculated size to the holder's image view */
            params.width =  tagetWidth;
            // Setting the height to the width makes every thumbnail square.
            params.height =  params.width;
            img_offer.setLayoutParams(params);

            LUtils.ShowImgHead(baseContext,img_offer,itemurl,2);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<ImageView> list_imgs = new ArrayList<>();
                    // A new, detached ImageView is built for each URL at thumbnail size, so the
                    // viewer gets one source view per picture. The list order matches
                    // mlist_dataoffer.
                    for (String imgurl : mlist_dataoffer) {
                        ImageView img_offerPhoto = new ImageView(baseContext);
                        int p_width = LUtils.getPhoneWidth(baseContext);
                        //设置图片参数主要是想统一缩放的比例 只是站位作用
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int tagetWidth = (p_width - LUtils.dp2px(baseContext,30) - LUtils.dp2px(baseContext,15))/4;
                        /* Set the calculated size to the holder's image view */
                        params.width =  tagetWidth;
                        params.height =  params.width;
                        img_offerPhoto.setLayoutParams(params);

                        LUtils.ShowImgHead(baseContext,img_offerPhoto,imgurl,2);
                        list_imgs.add(img_offerPhoto);
                    }
                    //矩阵中大图
                    vImageWatcher.show(list_imgs.get(position), list_imgs, mlist_dataoffer, false);
                }
            });
        }
    }

    @Override
    public void onThumbPictureClick(ImageView child, List<ImageView> imageGroupList, List<String> urlList){
        // This is the route every review-grid and price-layout tap takes, through the callbacks
        // set in initView and AdapterPJ.
        vImageWatcher.show(child, imageGroupList, urlList);
    }

    @Override
    public void onBackPressed() {
        // An open viewer takes the back press first. The activity handles it only when the viewer
        // does not.
        if (!vImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    // 多种事件处理方式
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)){
            // A payment-success or return-to-main event closes this page. Any other event name is
            // ignored.
            if(strname.equals("EB_ToMain") ||
                    strname.equals("EBPaySuccess")){
                finish();
            }
        }
    }
}
