/*
 * Shows one repair order to the user and offers only the actions its status allows. onCreate reads
 * the order number from the intent, initView sets up the title bar, a customer-service call and a
 * full-screen picture viewer, and getData fetches the order. Its callback hands the first list
 * entry to ShowData, which stores the state fields, runs InitLayout to choose the bottom buttons
 * and fills in the text and four picture grids. Clicks either open another screen keyed by the
 * order number or, after a confirmation dialog, send a cancel, delete or enterprise pay request;
 * each of those closes the page on success after posting a bus event. Thumbnail taps open the
 * shared viewer, which also gets back presses first, and an order-list or payment-success bus
 * event closes the page.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.model.OrderDetailM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.Params;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.PayOnline.PayMoney_A;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.StarUtil;
import com.selbelor.beerepair_user.widget.bigimg.MessagePicturesLayout;
import com.selbelor.beerepair_user.widget.bigimg.Utils;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;

import hei.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the picture layout callback, so a tap in any of the four picture grids reaches
 * onThumbPictureClick, and the viewer's long-press listener.
 */
public class OrderDetail_A extends BaseActivity implements MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener {


    @BindView(R.id.img_workerhead_od)
    RoundedImageView imgWorkerheadOd;
    @BindView(R.id.lay_call_od)
    FrameLayout layCallOd;
    @BindView(R.id.tv_workercompany_od)
    TextView tvWorkercompanyOd;
    @BindView(R.id.lay_star_od)
    LinearLayout layStarOd;
    @BindView(R.id.tv_workernote_od)
    TextView tvWorkernoteOd;
    @BindView(R.id.lay_photo_orders_od)
    MessagePicturesLayout layPhotoOrdersOd;
    @BindView(R.id.tv_tagqiye_od)
    TextView tvTagqiyeOd;
    @BindView(R.id.tv_noum_od)
    TextView tvNoumOd;
    @BindView(R.id.tv_type_od)
    TextView tvTypeOd;
    @BindView(R.id.tv_ads_od)
    TextView tvAdsOd;
    @BindView(R.id.tv_note_od)
    TextView tvNoteOd;
    @BindView(R.id.tv_servicetime_od)
    TextView tvServicetimeOd;
    @BindView(R.id.tv_ordermoney_od)
    TextView tvOrdermoneyOd;
    @BindView(R.id.tv_paymoney_od)
    TextView tvPaymoneyOd;
    /**
     * Entry to the protocol web page. It is shown only when the launching intent reports status 6,
     * and it opens str_Link, which is filled once the detail request succeeds.
     */
    @BindView(R.id.lay_xy_od)
    FrameLayout layXyOd;
    @BindView(R.id.tv_offernote_od)
    TextView tvOffernoteOd;
    @BindView(R.id.tv_creattime_od)
    TextView tvCreattimeOd;
    @BindView(R.id.tv_ordertime_od)
    TextView tvOrdertimeOd;
    @BindView(R.id.tv_state_od)
    TextView tvStateOd;

    /**
     * Bottom action buttons. InitLayout sets every one except btnComplain0Pd and btnPayPd from the
     * loaded status; btnPayPd is set once in onCreate from the intent status instead.
     */
    @BindView(R.id.btn_cancel_pd)
    Button btnCancelPd;
    @BindView(R.id.btn_complain0_pd)
    Button btnComplain0Pd;
    @BindView(R.id.btn_complain_pd)
    Button btnComplainPd;
    @BindView(R.id.btn_complain2_pd)
    Button btnComplain2Pd;
    @BindView(R.id.btn_get_pd)
    Button btnGetPd;
    @BindView(R.id.btn_pj_pd)
    Button btnPjPd;
    @BindView(R.id.btn_del_pd)
    Button btnDelPd;
    @BindView(R.id.btn_pay_pd)
    Button btnPayPd;


    @BindView(R.id.lay_baojia_od)
    LinearLayout layBaojiaOd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lay_photo_baojia_od)
    MessagePicturesLayout layPhotoBaojiaOd;
    @BindView(R.id.lay_offernote_od)
    LinearLayout layOffernoteOd;
    @BindView(R.id.lay_scontent_od)
    LinearLayout layScontentOd;
    @BindView(R.id.lay_scontentphoto_od)
    MessagePicturesLayout layScontentphotoOd;
    @BindView(R.id.lay_slocale_od)
    LinearLayout laySlocaleOd;
    @BindView(R.id.lay_slocalephoto_od)
    MessagePicturesLayout laySlocalephotoOd;
    /**
     * InitLayout shows this bar only for status 5, and layPayPd only for status 4 when there is no
     * pay time.
     */
    @BindView(R.id.lay_over_pd)
    LinearLayout layOverPd;
    @BindView(R.id.lay_pay_pd)
    LinearLayout layPayPd;

    @BindView(R.id.tv_base_back)
    TextView tvBaseBack;
    @BindView(R.id.img_base_back)
    ImageView imgBaseBack;
    @BindView(R.id.tv_base_rightss)
    TextView tvBaseRights;
    @BindView(R.id.img_base_right2)
    ImageView imgBaseRight2;
    @BindView(R.id.img_base_right)
    ImageView imgBaseRight;
    @BindView(R.id.tv_base_title_wi)
    TextView tvBaseTitleWi;
    @BindView(R.id.tv_bar_bottom_line)
    TextView tvBarBottomLine;
    @BindView(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    /**
     * Full-screen picture viewer built in initView. Every picture grid opens it through
     * onThumbPictureClick, and onBackPressed asks it first.
     */
    private ImageWatcher vImageWatcher;
    /**
     * Stays false below API 21. In that case initView passes the measured status bar height to the
     * viewer as its offset.
     */
    boolean isTranslucentStatus = false;
    private List<String> mlist_order = new ArrayList<>();
    private List<String> mlist_money = new ArrayList<>();
    /**
     * Order number from the launching intent. Every request sent from here and every screen opened
     * from here is keyed by it.
     */
    private String str_orderno = "";
    /**
     * The worker phone and the protocol URL both come from the detail response. Until it arrives
     * both stay empty, so the call and protocol actions pass an empty value.
     */
    private String str_WorkerTel = "";
    /**
     * Order status, 1 until ShowData replaces it. InitLayout branches on it, and the cancel, check
     * and delete requests send it in their bus events.
     */
    private int Order_States = 1;
    /**
     * Only the value 1 makes the evaluation button visible for status 6.
     */
    private int is_user_comment = 1;
    private String str_Link = "";
    /**
     * 1 sends payOrder to the online payment screen; any other value sends it to the enterprise
     * confirmation dialog. It stays 1 until the detail loads.
     */
    private int OrderType = 1;
    /**
     * The worker id and amount are passed on by payOrder and AllowOrder. An empty str_paytime
     * means the order counts as unpaid in ShowData and InitLayout.
     */
    private String strWorkerID = "0";
    private double d_money = 0;
    private String str_paytime="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 21 and above the window draws behind transparent status and navigation bars, with
        // layout flags that let content start at the very top. This runs before super.onCreate and
        // setContentView, so the window is already configured when the content is laid out.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);

            // Only with this transparent status bar does the viewer in initView need no status
            // bar offset.
            isTranslucentStatus = true;
        }
        // Set before super.onCreate, so any read of it during the base class's creation already
        // sees false.
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must follow setContentView because the bound views come from that layout;
        // initView and everything after it relies on them.
        ButterKnife.bind(this);

        str_orderno = getIntent().getExtras().getString("OrderNo");

        // These two views follow the status passed in the intent, not the loaded status, and
        // InitLayout never changes them. A missing extra reads as 0, which hides both.
        layXyOd.setVisibility(getIntent().getIntExtra("Order_status", 0) == 6 ? View.VISIBLE : View.GONE);
        btnPayPd.setVisibility(getIntent().getIntExtra("Order_status", 0) == 5 ? View.VISIBLE : View.GONE);
        // initView runs first, so the picture viewer exists before any thumbnail from the response
        // can be tapped.
        initView();
        getData(true);
    }

    /**
     * Sets up the title bar, a support phone action, a placeholder star row and the picture
     * viewer, and then ties the status bar font colour to whether the viewer is showing.
     */
    private void initView() {
        tvBaseRights.setText("客服电话");
        tvBaseRights.setVisibility(View.VISIBLE);
        tvBaseRights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The support call is placed from the superPermission callback that is handed to
                // checkPermission together with CALL_PHONE and R.string.phone.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        LUtils.Callkefu(baseContext, "呼叫客服400-555-0100", "4005550100");
                    }
                }, R.string.phone, Manifest.permission.CALL_PHONE); // 调用权限申请
            }
        });
        setToolbarVisibility(false);
        tvBaseTitleWi.setText("订单详情");
        // Draws the star row with the value 1 until ShowData redraws it with the worker's rating,
        // using the same size arguments.
        StarUtil.getInstance().showStat(baseContext, layStarOd, 1, 18, 2);

        // The loader bridges Glide to the viewer. Each URL is decoded as a Bitmap, and Glide's
        // start, ready and failure callbacks are forwarded one to one to the viewer's
        // LoadCallback.
        vImageWatcher = ImageWatcher.Helper.with(this) // 一般来讲， ImageWatcher 需要占据全屏的位置
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0) // 非透明状态栏时传入状态栏高度作为偏移值，修正查看大图启动动画的Y轴起点
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOnPictureLongPressListener(this)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {//图片开始加载时调用
                                lc.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                lc.onResourceReady(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {//图片加载失败时调用。
                                lc.onLoadFailed(errorDrawable);
                            }
                        });
                    }
                })
                .create();
        // The page's own system UI flags: the viewer keeps them, so the page neither moves nor
        // loses its status bar when a picture opens or closes.
        final int pageUiFlags = getWindow().getDecorView().getSystemUiVisibility();
        // Each callback re-applies the captured flags before ImmersionBar runs, so the font colour
        // change always starts from the page's own flags.
        vImageWatcher.setOnImgShowChangeListener(new ImgShowChangeListener() {
            @Override
            public void onShow() {
                // Light status bar text goes with the viewer's backdrop.
                getWindow().getDecorView().setSystemUiVisibility(pageUiFlags);
                ImmersionBar.with(baseContext).statusBarDarkFont(false, 0.2f).init();
            }

            @Override
            public void onHide() {
                // Dark status bar text returns for the page.
                getWindow().getDecorView().setSystemUiVisibility(pageUiFlags);
                ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();
            }
        });
    }

    /**
     * Loads this order's detail and hands it to ShowData. isload is passed through to the request
     * queue together with the other flags.
     */
    private void getData(boolean isload) {
        // mRequest_GetData02 is an inherited field that DelOrder and AllowOrder also reuse, so a
        // newer call replaces the reference held here.
        mRequest_GetData02 = GetData("user_order/orderDetail");
        mRequest_GetData02.add("order_num", str_orderno);
        // The cache key includes the order number, so each order keeps its own cached copy. With
        // REQUEST_NETWORK_FAILED_READ_CACHE the network is tried first and the cache is read only
        // if that fails; for example, a detail loaded earlier still shows when offline.
        mRequest_GetData02.setCacheKey("user_order/orderDetail" + str_orderno);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<OrderDetailM>(baseContext, true, OrderDetailM.class) {

            @Override
            public void doWork(OrderDetailM data, String code) {
                // Only the first entry of the returned list is used. The link and the worker phone
                // are kept for the protocol and call actions.
                ShowData(data.getData().getList().get(0));

                str_Link = data.getData().getList().get(0).getProtocol_url();
                str_WorkerTel = data.getData().getList().get(0).getWorker_mobile();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // The message toast appears only when the load fails; a successful load shows the
                // data with no toast. An exception while reading msg is caught and printed.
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
     * Cancels the given order. On success doWork posts EB_UpPublishList with the current status.
     * onFinally then shows any non-empty server message, and it finishes the page only if the
     * request succeeded.
     */
    private void CanclePublish(String strordernum) {
        // Unlike the other requests, this one uses a local Request and leaves the inherited field
        // alone.
        Request mRequest_GetData02 = GetData("user_order/cancelOrder");
        mRequest_GetData02.add("order_num", strordernum);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {

            @Override
            public void doWork(JSONObject data, String code) {
                //更新订单列表页
                EventBus.getDefault().post(new MessageEvent("EB_UpPublishList", 1, Order_States + ""));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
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

    /**
     * Sends the check request for this order. On success it posts EB_UpOrderList with the current
     * status, then shows any message and finishes the page.
     */
    private void CheckOrder() {
        mRequest_GetData03 = GetData("user_order/checkOrder");
        mRequest_GetData03.add("order_num", str_orderno);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData03, new CustomHttpListener<JSONObject>(baseContext, false, null) {

            @Override
            public void doWork(JSONObject data, String code) {
                // If this activity is registered on the bus, this event also reaches onEventBus
                // below, which finishes the page as well.
                EventBus.getDefault().post(new MessageEvent("EB_UpOrderList", 1, Order_States + ""));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    if (isSucceed) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * Deletes the given order once the delete dialog in onViewClicked is confirmed. Success posts
     * EB_UpOrderList with the current status, shows any message and finishes the page.
     */
    private void DelOrder(String order_num) {
        mRequest_GetData02 = GetData("user_order/delOrder");
        mRequest_GetData02.add("order_num", order_num);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {

            @Override
            public void doWork(JSONObject data, String code) {
                //更新订单列表页
                EventBus.getDefault().post(new MessageEvent("EB_UpOrderList", 1, Order_States + ""));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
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


    /**
     * The state fields are written before InitLayout because InitLayout reads Order_States and
     * str_paytime. Calling it earlier would lay out the buttons for the defaults, status 1 with no
     * pay time, which hides every button.
     */
    private void ShowData(final OrderDetailM.DataBean.ListBean orderInfo) {
        Order_States = orderInfo.getOrder_status();
        is_user_comment = orderInfo.getIs_user_comment();
        strWorkerID = orderInfo.getWorker_id();
        d_money = orderInfo.getAmount();
        str_paytime=orderInfo.getPay_time();
        InitLayout();

        // InitLayout does not read OrderType, so it can be set afterwards. payOrder reads it when
        // the pay or confirm button is tapped.
        OrderType = orderInfo.getOrder_type();

        // Order type 2 shows this tag, and any type other than 1 makes payOrder show the
        // enterprise confirmation dialog instead of online payment.
        tvTagqiyeOd.setVisibility(orderInfo.getOrder_type() == 2 ? View.VISIBLE : View.GONE);
        tvNoumOd.setText(orderInfo.getOrder_num());
        tvTypeOd.setText(orderInfo.getService_type());
        tvNoteOd.setText(orderInfo.getQuestion());
        tvServicetimeOd.setText(orderInfo.getExpect_time());
        // Both amounts are shown as the value Java prints, followed by the yuan sign 元.
        tvOrdermoneyOd.setText(orderInfo.getAmount() + "元");
        tvPaymoneyOd.setText(orderInfo.getActual_amt() + "元");
        tvCreattimeOd.setText(orderInfo.getCreate_time());
        // An empty pay time shows the awaiting-payment text instead of a time.
        tvOrdertimeOd.setText(TextUtils.isEmpty(str_paytime) ? "待支付" : orderInfo.getPay_time());
        // The status text is looked up in Params.OrderDes by the status number.
        tvStateOd.setText(Params.OrderDes.get(orderInfo.getOrder_status()));
        // The province, city, district and address are joined with no separator.
        String str_ads = orderInfo.getProvince() + orderInfo.getCity() + orderInfo.getDistrict() + orderInfo.getAddress();
        tvAdsOd.setText(str_ads);
        // The screen width in pixels sets the widths of the picture grids below.
        int allsize = LUtils.getPhoneWidth(baseContext);

        //师傅头像及信息
        LUtils.ShowImgHead(baseContext, imgWorkerheadOd, orderInfo.getWorker_logo());
        tvWorkercompanyOd.setText(orderInfo.getWorker_real_name());
        StarUtil.getInstance().showStat(baseContext, layStarOd, orderInfo.getWorker_rating(), 18, 2);
        tvWorkernoteOd.setText("擅长：" + LUtils.listToString(orderInfo.getService_type_list()));

        // Each of the four picture groups is hidden when its list is null or empty. Otherwise its
        // grid gets this activity as the tap callback and a width sized for three columns.
        if (orderInfo.getImgs() == null || orderInfo.getImgs().size() <= 0) {
            layPhotoOrdersOd.setVisibility(View.GONE);
        } else {
            layPhotoOrdersOd.setVisibility(View.VISIBLE);
            layPhotoOrdersOd.setCallback(this);

            // A column is a quarter of the screen minus 50dp, and the grid is three columns plus
            // 10dp. If the width is 1080px and dp2px gives 150 for 50 and 30 for 10, then a column
            // is (1080-150)/4 = 232 after integer division and the grid is 3*232+30 = 726px.
            int singleninewidth = (allsize - LUtils.dp2px(baseContext, 50)) / 4;
            int allwidth = singleninewidth * 3 + LUtils.dp2px(baseContext, 10);
            LinearLayout.LayoutParams lp_nine = new LinearLayout.LayoutParams(allwidth, WindowManager.LayoutParams.WRAP_CONTENT);
            lp_nine.setMargins(LUtils.dp2px(baseContext, 10), LUtils.dp2px(baseContext, 10), 0, LUtils.dp2px(baseContext, 0));
            layPhotoOrdersOd.setLayoutParams(lp_nine);

            layPhotoOrdersOd.set(orderInfo.getImgs(), orderInfo.getImgs());
        }

        // With no price list, the quote block and its picture grid are hidden together.
        if (orderInfo.getPrice_list() == null || orderInfo.getPrice_list().size() <= 0) {
            layPhotoBaojiaOd.setVisibility(View.GONE);

            layBaojiaOd.setVisibility(View.GONE);
        } else {
            layBaojiaOd.setVisibility(View.VISIBLE);
            layPhotoBaojiaOd.setVisibility(View.VISIBLE);

            layPhotoBaojiaOd.setCallback(this);

            // The quote grid and the two grids below reserve 55dp and use a 15dp left margin. On
            // the same screen, with 165px for 55dp, a column is 915/4 = 228 and the grid is 714px.
            int singleninewidth_bj = (allsize - LUtils.dp2px(baseContext, 55)) / 4;
            int allwidth_bj = singleninewidth_bj * 3 + LUtils.dp2px(baseContext, 10);
            LinearLayout.LayoutParams lp_nine_bj = new LinearLayout.LayoutParams(allwidth_bj, WindowManager.LayoutParams.WRAP_CONTENT);
            lp_nine_bj.setMargins(LUtils.dp2px(baseContext, 15), LUtils.dp2px(baseContext, 10), 0, LUtils.dp2px(baseContext, 10));
            layPhotoBaojiaOd.setLayoutParams(lp_nine_bj);

            layPhotoBaojiaOd.set(orderInfo.getPrice_list(), orderInfo.getPrice_list());
        }


        // The memo block shows only when the memo is non-empty.
        String str_memo = orderInfo.getMemo();
        if (TextUtils.isEmpty(str_memo)) {
            layOffernoteOd.setVisibility(View.GONE);
        } else {
            layOffernoteOd.setVisibility(View.VISIBLE);
            tvOffernoteOd.setText(str_memo);
        }


        // Service images use the same width rule and callback as the quote grid; their whole
        // section is hidden when the list is empty.
        if (orderInfo.getService_imgs() == null || orderInfo.getService_imgs().size() <= 0) {
            layScontentOd.setVisibility(View.GONE);
        } else {
            layScontentOd.setVisibility(View.VISIBLE);
            layScontentphotoOd.setCallback(this);


            int singleninewidth_bj = (allsize - LUtils.dp2px(baseContext, 55)) / 4;
            int allwidth_bj = singleninewidth_bj * 3 + LUtils.dp2px(baseContext, 10);
            LinearLayout.LayoutParams lp_nine_bj = new LinearLayout.LayoutParams(allwidth_bj, WindowManager.LayoutParams.WRAP_CONTENT);
            lp_nine_bj.setMargins(LUtils.dp2px(baseContext, 15), LUtils.dp2px(baseContext, 10), 0, LUtils.dp2px(baseContext, 10));
            layScontentphotoOd.setLayoutParams(lp_nine_bj);

            layScontentphotoOd.set(orderInfo.getService_imgs(), orderInfo.getService_imgs());
        }
       

        // Clean images follow the same rule, and their section is hidden with them when the list
        // is empty.
        if (orderInfo.getClean_imgs() == null || orderInfo.getClean_imgs().size() <= 0) {
            laySlocaleOd.setVisibility(View.GONE);
        } else {
            laySlocaleOd.setVisibility(View.VISIBLE);
            laySlocalephotoOd.setCallback(this);


            int singleninewidth_bj = (allsize - LUtils.dp2px(baseContext, 55)) / 4;
            int allwidth_bj = singleninewidth_bj * 3 + LUtils.dp2px(baseContext, 10);
            LinearLayout.LayoutParams lp_nine_bj = new LinearLayout.LayoutParams(allwidth_bj, WindowManager.LayoutParams.WRAP_CONTENT);
            lp_nine_bj.setMargins(LUtils.dp2px(baseContext, 15), LUtils.dp2px(baseContext, 10), 0, LUtils.dp2px(baseContext, 10));
            laySlocalephotoOd.setLayoutParams(lp_nine_bj);

            laySlocalephotoOd.set(orderInfo.getClean_imgs(), orderInfo.getClean_imgs());
        }
       
    }

    /**
     * Cases that open another screen only build the intent and break, and the single startActivity
     * at the end launches it. The other cases act directly and leave intent null.
     */
    @OnClick({R.id.img_base_right, R.id.lay_call_od, R.id.btn_cancel_pd, R.id.btn_complain_pd, R.id.btn_get_pd, R.id.btn_complain2_pd, R.id.btn_pj_pd, R.id.btn_del_pd, R.id.lay_xy_od, R.id.btn_pay_pd, R.id.btn_complain0_pd})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_base_right:
                finish();
                break;
            // In each confirmation dialog, the first button only dismisses it. The second button
            // runs the action and then dismisses it.
            case R.id.btn_cancel_pd:    //取消
                NormalDialog dialogcancle = new NormalDialog(baseContext).content("是否确定取消该订单？");
                dialogcancle.style(NormalDialog.STYLE_TWO)
                        .btnText("忽略", "确定")
                        .showAnim(DialogIn)
                        .dismissAnim(DialogOut)
                        .show();
                dialogcancle.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialogcancle.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                CanclePublish(str_orderno);
                                dialogcancle.dismiss();
                            }
                        });
                break;
            // All three complaint buttons open the same screen with JumpType 2; the evaluation
            // button opens it with JumpType 1.
            case R.id.btn_complain0_pd:    //投诉
            case R.id.btn_complain2_pd:    //投诉
            case R.id.btn_complain_pd:    //投诉
                intent = new Intent(baseContext, OrderPJ_A.class);
                intent.putExtra("JumpType", 2);
                intent.putExtra("OrderNo", str_orderno);
                break;
            // Confirming completion goes through payOrder, the same path as the pay button. Type 1
            // orders therefore reach the payment screen, and all other types reach the enterprise
            // confirmation.
            case R.id.btn_get_pd:    //确认
                NormalDialog dialogget = new NormalDialog(baseContext).content("是否确认服务完成？");
                dialogget.style(NormalDialog.STYLE_TWO)
                        .btnText("忽略", "确定")
                        .showAnim(DialogIn)
                        .dismissAnim(DialogOut)
                        .show();
                dialogget.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialogget.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                payOrder();
                                dialogget.dismiss();
                            }
                        });
                break;
            case R.id.btn_pay_pd: //支付
                payOrder();
                break;
            case R.id.btn_pj_pd:   //评价
                intent = new Intent(baseContext, OrderPJ_A.class);
                intent.putExtra("JumpType", 1);
                intent.putExtra("OrderNo", str_orderno);
                break;
            case R.id.btn_del_pd:  //删除
                NormalDialog dialogdel = new NormalDialog(baseContext).content("是否要删除该订单？");
                dialogdel.style(NormalDialog.STYLE_TWO)
                        .btnText("忽略", "删除")
                        .showAnim(DialogIn)
                        .dismissAnim(DialogOut)
                        .show();
                dialogdel.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialogdel.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                DelOrder(str_orderno);
                                dialogdel.dismiss();
                            }
                        });
                break;

            // The protocol page gets str_Link, which is empty if the detail has not loaded yet.
            case R.id.lay_xy_od:    //协议
                intent = new Intent(baseContext, BaseWeb_A.class);
                intent.putExtra("WebUrl", str_Link);
                intent.putExtra("WebType", 102);
                break;
            // The worker call uses the stored phone, which is empty before the detail loads.
            case R.id.lay_call_od:             //呼叫工人
                LUtils.Call(baseContext, "是否联系该师傅？", str_WorkerTel);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Type 1 opens the payment screen with the amount, order number and worker id, and mytype 2 is
     * passed unchanged. Every other type shows a dialog saying the enterprise order needs no
     * online payment and will move to awaiting service; confirming it calls AllowOrder(0).
     */
    private void payOrder() {
        if (OrderType == 1) {
            Intent intent = new Intent(baseContext, PayMoney_A.class);
            intent.putExtra("OrderMoney", d_money);
            intent.putExtra("OrderNo", str_orderno);
            intent.putExtra("worker_id", strWorkerID);
            intent.putExtra("mytype", 2);
            startActivity(intent);
        } else {
            final NormalDialog dialog = new NormalDialog(baseContext);
            dialog.style(NormalDialog.STYLE_TWO).widthScale(0.8f).title("提示").titleTextColor(Color.parseColor("#000000")).titleTextSize(17f).content("此订单为企业订单，不需进行在线支付，确认提交后订单自动转换为待服务状态！").contentTextSize(15f).contentTextColor(Color.parseColor("#333333")).btnTextSize(15f)
                    .btnTextColor(Color.parseColor("#1a88f7"), Color.parseColor("#1a88f7")).btnText("取消", "确定")
                    .showAnim(new BounceEnter()).dismissAnim(new SlideBottomExit()).show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    AllowOrder(0);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Submits the pay request with pay_type set to type, which is 0 from the only call in
     * payOrder. Success posts EB_UpOrderList with the fixed values 4 and "4" rather than the
     * current status. Any message is then shown, and the page finishes on success.
     */
    private void AllowOrder(int type) {
        mRequest_GetData02 = GetData("user_order/payOrder");
        mRequest_GetData02.add("worker_id", strWorkerID);
        mRequest_GetData02.add("order_num", str_orderno);
        mRequest_GetData02.add("pay_type", type);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                EventBus.getDefault().post(new MessageEvent("EB_UpOrderList", 4, "4"));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    if (isSucceed) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * 初始化底部布局
     */
    private void InitLayout() {
        // Each branch sets every view it manages, so the result does not depend on the layout
        // defaults. Statuses 1 and 2 and any unlisted value hide them all, 3 shows cancel, 5 shows
        // the bar plus the second complaint and confirm buttons, 6 shows evaluation when
        // is_user_comment is 1, and 7 shows delete.
        switch (Order_States) {
            case 1:
                btnCancelPd.setVisibility(View.GONE);
                btnComplainPd.setVisibility(View.GONE);
                btnComplain2Pd.setVisibility(View.GONE);
                btnGetPd.setVisibility(View.GONE);
                btnPjPd.setVisibility(View.GONE);
                btnDelPd.setVisibility(View.GONE);

                layOverPd.setVisibility(View.GONE);
                layPayPd.setVisibility(View.GONE);
                break;
            case 2:
                btnCancelPd.setVisibility(View.GONE);
                btnComplainPd.setVisibility(View.GONE);
                btnComplain2Pd.setVisibility(View.GONE);
                btnGetPd.setVisibility(View.GONE);
                btnPjPd.setVisibility(View.GONE);
                btnDelPd.setVisibility(View.GONE);

                layOverPd.setVisibility(View.GONE);
                layPayPd.setVisibility(View.GONE);
                break;
            case 3:
                btnCancelPd.setVisibility(View.VISIBLE);
                btnComplainPd.setVisibility(View.GONE);
                btnComplain2Pd.setVisibility(View.GONE);
                btnGetPd.setVisibility(View.GONE);
                btnPjPd.setVisibility(View.GONE);
                btnDelPd.setVisibility(View.GONE);

                layOverPd.setVisibility(View.GONE);
                layPayPd.setVisibility(View.GONE);
                break;
            // Status 4 is the only branch that also depends on str_paytime. For example, status 4
            // with an empty pay time shows the pay bar and keeps the complaint button hidden.
            case 4:
                btnCancelPd.setVisibility(View.GONE);
                btnComplainPd.setVisibility(View.GONE);
                btnComplain2Pd.setVisibility(View.GONE);
                btnGetPd.setVisibility(View.GONE);
                btnPjPd.setVisibility(View.GONE);
                btnDelPd.setVisibility(View.GONE);

                layOverPd.setVisibility(View.GONE);

                // 未支付时显示支付栏，已支付则显示投诉
                if (TextUtils.isEmpty(str_paytime)) {
                    layPayPd.setVisibility(View.VISIBLE);
                } else {
                    layPayPd.setVisibility(View.GONE);
                    btnComplainPd.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                btnCancelPd.setVisibility(View.GONE);
                btnComplainPd.setVisibility(View.GONE);
                layOverPd.setVisibility(View.VISIBLE);
                btnComplain2Pd.setVisibility(View.VISIBLE);
                btnGetPd.setVisibility(View.VISIBLE);
                btnPjPd.setVisibility(View.GONE);
                btnDelPd.setVisibility(View.GONE);

                layPayPd.setVisibility(View.GONE);
                break;
            case 6:
                btnCancelPd.setVisibility(View.GONE);
                btnComplainPd.setVisibility(View.GONE);
                btnComplain2Pd.setVisibility(View.GONE);
                btnGetPd.setVisibility(View.GONE);
                // Any is_user_comment value other than 1 hides evaluation.
                btnPjPd.setVisibility(is_user_comment == 1 ? View.VISIBLE : View.GONE);
                btnDelPd.setVisibility(View.GONE);

                layOverPd.setVisibility(View.GONE);
                layPayPd.setVisibility(View.GONE);
                break;
            case 7:
                btnCancelPd.setVisibility(View.GONE);
                btnComplainPd.setVisibility(View.GONE);
                btnComplain2Pd.setVisibility(View.GONE);
                btnGetPd.setVisibility(View.GONE);
                btnPjPd.setVisibility(View.GONE);
                btnDelPd.setVisibility(View.VISIBLE);

                layOverPd.setVisibility(View.GONE);
                layPayPd.setVisibility(View.GONE);
                break;
            default:
                btnCancelPd.setVisibility(View.GONE);
                btnComplainPd.setVisibility(View.GONE);
                btnComplain2Pd.setVisibility(View.GONE);
                btnGetPd.setVisibility(View.GONE);
                btnPjPd.setVisibility(View.GONE);
                btnDelPd.setVisibility(View.GONE);

                layOverPd.setVisibility(View.GONE);
                layPayPd.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Opens the viewer on the tapped thumbnail together with its sibling views and URLs, so it can
     * start from that thumbnail and move through the group.
     */
    @Override
    public void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
        vImageWatcher.show(i, imageGroupList, urlList);
    }

    /**
     * Long presses on a viewed picture do nothing here.
     */
    @Override
    public void onPictureLongPress(ImageView pictureView, String pictureUrl, int pos) {
    }

    /**
     * The viewer gets the back press first. Only when handleBackPressed returns false does the
     * activity's own back handling run.
     */
    @Override
    public void onBackPressed() {
        //拦截
        if (!vImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }



    /**
     * Runs on the main thread, so finish is called there whichever thread posted the event. A list
     * refresh and a payment success both close the page, and a null or empty name is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_UpOrderList")) {
                finish();
            } else if (strname.equals("EBPaySuccess")) {
                finish();
            }
        }
    }
}
