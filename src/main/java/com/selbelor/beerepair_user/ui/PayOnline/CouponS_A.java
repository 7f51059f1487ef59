/*
 * Lists the user's coupons page by page and, depending on the "FormType" extra, either only shows
 * them or lets one be picked for an order. Replies from the "user/myPackage" request fill
 * mlist_data, which AdapterPCoupon renders. Pull-to-refresh, load-more and the two type tabs each
 * set pageNum, and the tabs also set the coupon filter, before calling getData. In use mode a pick
 * posts an "EB_Coupons" event carrying the coupon's id, amount, type and threshold, then finishes,
 * so subscribers learn the choice through EventBus. In view mode a tap only shows a toast and
 * finishes.
 */
package com.selbelor.beerepair_user.ui.PayOnline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.MyCouponsM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 选择优惠券
 */
public class CouponS_A extends BaseActivity {
    @BindView(R.id.rl_xianjin)
    RelativeLayout rlXianjin;
    @BindView(R.id.rlv_coupon)
    RecyclerView rlvCoupon;
    @BindView(R.id.rl_youhui)
    RelativeLayout rlYouhui;
    @BindView(R.id.refresh_fol)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private List<MyCouponsM.DataBean> mlist_data = new ArrayList<MyCouponsM.DataBean>(); // 表格数据源
    /**
     * Read from "FormType" in onCreate. The adapter treats 1 as view-only and every other value,
     * including the 0 a missing key gives, as use mode.
     */
    private int ShowType = 1;  //1查看  2使用
    private Context context;

    private String coupon = ""; //3现金券 2优惠券
    private AdapterPCoupon adapterPCoupon;
    /**
     * Only filled when ShowType is 2. In any other use mode it stays 0, so a type-2 coupon with a
     * positive threshold is always refused.
     */
    private double d_ordermoney = 0;// 订单支付金额用于优惠券判断

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_s);
        ButterKnife.bind(this);
        // 获取页面跳转传递的Intent
        Intent intent = getIntent();
        context = baseContext;
        if (intent != null) {
            ShowType = intent.getExtras().getInt("FormType"); // 1查看  2使用
            // 如果是下单使用则传入满减判断用的订单金额
            if (ShowType == 2) {
                d_ordermoney = intent.getExtras().getDouble("DMoney");
            }
        }
        initView(); // 初始化样式
        getData(true); // 加载数据
    }


    private void initView() {
        //刷新控件设置 ----------------------------     代码设置主题颜色
        ClassicsHeader mClassicsHeader = new ClassicsHeader(baseContext);
        mClassicsHeader.setBackgroundResource(R.color.line);///背景
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);//设置 Header 为缩放样式
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));//设置强调色 为白色
        mClassicsHeader.setEnableLastTime(false); // 设置隐藏刷新时间
        init_title("我的钱包");
        //刷新控件设置 ----------------------------
        mRefreshLayout.setRefreshHeader(mClassicsHeader);// 加载header
        mRefreshLayout.setRefreshFooter(mClassicsFooter);// 加载footer
        // One listener serves both gestures. Refresh restarts at page 1 so doWork clears the list,
        // and load-more asks for the next page so doWork appends to it.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getData(false);
            }
        });

        // *** 创建页面加载适配器 -----------------------------------*****
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;//禁止横向滑动效果
            }
        };
        rlvCoupon.setLayoutManager(linearLayoutManager);// 添加自定义线性布局Manager
        // rulesCollapsedInit is declared further down, but its initializer runs when the activity
        // object is built, before onCreate. The adapter therefore starts with every rule hidden.
        adapterPCoupon = new AdapterPCoupon(context, R.layout.item_couponnew, mlist_data, rulesCollapsedInit, ShowType);
        rlvCoupon.setNestedScrollingEnabled(false);// 禁止嵌套滑动
        rlvCoupon.setAdapter(adapterPCoupon);// 添加适配器
    }


    private class AdapterPCoupon extends CommonAdapter<MyCouponsM.DataBean> {
        /**
         * The state each row's rules start in; a tap on a row then toggles that row's rules only.
         */
        private boolean rulesCollapsed;
        private int showstype; // 1查看  2使用

        public AdapterPCoupon(Context context, int layoutId, List<MyCouponsM.DataBean> datas, boolean lable, int showtype) {
            super(context, layoutId, datas);
            rulesCollapsed = lable;
            showstype = showtype;
        }

        @Override
        protected void convert(final ViewHolder holder, final MyCouponsM.DataBean couponItem, final int position) {
            // 主要金额
            holder.setText(R.id.tv_moneys, "¥" + couponItem.getAmount());
            // 根据优惠券类型设置选择样式
            if (couponItem.getTypes() == 2) {
                //  优惠券
                holder.setText(R.id.tv_type_text, "优惠券");
                // Type 2 shows the spend threshold and discount: full_reduction 100 and amount 10
                // give "(满100减10)", plus the expiry line. Type 3 shows the top-up and bonus and
                // hides the expiry line.
                holder.setText(R.id.tv_youhui, "(满" + couponItem.getFull_reduction() + "减" + couponItem.getAmount() + ")");
                holder.setText(R.id.tv_youxiao, "有效日期至" + couponItem.getExpire_time());
                holder.getView(R.id.tv_youxiao).setVisibility(View.VISIBLE);
            } else if (couponItem.getTypes() == 3) {
                // 现金券
                holder.setText(R.id.tv_type_text, "现金券");
                holder.setText(R.id.tv_youhui, "(充" + couponItem.getFull_reduction() + "送" + couponItem.getAmount() + ")");
                holder.getView(R.id.tv_youxiao).setVisibility(View.GONE);
            }
            // Each bind resets the rule panel and arrow to the adapter's starting state. A row
            // opened by a tap therefore closes again once it is rebound, for example after
            // scrolling away and back.
            holder.getView(R.id.tv_rule).setVisibility(rulesCollapsed ? View.GONE : View.VISIBLE);
            holder.setImageResource(R.id.img_biao, rulesCollapsed ? R.mipmap.guiyou : R.mipmap.guixia);
            holder.setText(R.id.tv_rule, couponItem.getRules());
            holder.getView(R.id.lay_shiyong).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current visibility of the panel decides the direction of the toggle, so
                    // no per-row state is stored.
                    if (holder.getView(R.id.tv_rule).getVisibility() != View.VISIBLE) {
                        holder.getView(R.id.tv_rule).setVisibility(View.VISIBLE);
                        holder.setImageResource(R.id.img_biao, R.mipmap.guixia);
                        holder.setText(R.id.tv_rule, couponItem.getRules());
                    } else {
                        holder.getView(R.id.tv_rule).setVisibility(View.GONE);
                        holder.setImageResource(R.id.img_biao, R.mipmap.guiyou);
                    }

                }
            });
            holder.getView(R.id.lay_use_conpons).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showstype == 1) {
                        LUtils.showToask(baseContext, "可以下单啦！");
                        finish();
                    } else {
                        // 优惠券需满足满减条件
                        if (couponItem.getTypes() == 2) {
                            // An order of 80 against a threshold of 100 is refused and the screen
                            // stays open. 100 or more posts the event, since only a strictly
                            // smaller amount fails.
                            if (d_ordermoney < couponItem.getFull_reduction()) {
                                LUtils.showToask(baseContext, "不满足优惠券使用条件！");
                            } else {

                                EventBus.getDefault().post(new MessageEvent("EB_Coupons", couponItem.getId()+"",couponItem.getAmount(),couponItem.getTypes(),couponItem.getFull_reduction() )); //EventBus传值
                                finish();
                            }
                        } else {
                            // Coupons of any type other than 2 skip the threshold check.
                            EventBus.getDefault().post(new MessageEvent("EB_Coupons", couponItem.getId()+"",couponItem.getAmount(),couponItem.getTypes(),couponItem.getFull_reduction() )); //EventBus传值
                            finish();
                        }

                    }
                }
            });
        }
    }

    private boolean rulesCollapsedInit = true;

    public void initEmpty(boolean isEmpty) {
    }


    /**
     * 加载数据
     */
    private void getData(boolean isload) {
        // pageNum and coupon are read while the request is built, so callers must set them before
        // calling.
        mRequest_GetData02 = GetData("user/myPackage");
        mRequest_GetData02.add("pindex", pageNum); // 页码
        mRequest_GetData02.add("types", coupon); //3现金券 2优惠券
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<MyCouponsM>(baseContext, true, MyCouponsM.class) {
            @Override
            public void doWork(MyCouponsM data, String code) {
                // Page 1 replaces the list and later pages append. The clear runs before the null
                // check, so a page-1 reply with no data still empties the list.
                if (pageNum == 1) {
                    mlist_data.clear();
                }
                if (data != null) {
                    mlist_data.addAll(data.getData());
                    adapterPCoupon.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Both are called because this callback ends whichever of refresh or load-more
                // started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                try {
                    // A null obj, or a reply without "msg", throws here, and the catch then skips
                    // the page-1 clear below as well.
                    String str_msg = obj.getString("msg");// 获取提示信息
                    if (!TextUtils.isEmpty(str_msg)) {
                        // A message is shown only when the request failed.
                        if (!isSucceed) { // 错误的信息提示
                            LUtils.showExitToask(baseContext, str_msg);
                        }
                    }
                    // A failed first-page load empties the list, so rows from an earlier type or
                    // an earlier refresh do not stay on screen.
                    if (pageNum == 1) {
                        if (!isSucceed) {
                            mlist_data.clear();
                        }
                    }
                    initEmpty(mlist_data.size() == 0);// 数据空页面样式设置
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed load-more steps back, so the next one asks for the same page again.
                if (pageNum > 1 && !isSucceed) {
                    pageNum--;
                }

            }
        }, true, true);
    }


    @OnClick({R.id.rl_xianjin, R.id.rl_youhui})
    public void onViewClicked(View view) {
        // Reset before either tab fetches, so doWork clears the previous type's rows instead of
        // appending to them.
        pageNum = 1;
        switch (view.getId()) {
            case R.id.rl_xianjin:
                // Changing the type refetches from the first page.
                coupon = "3";
                getData(false); // 加载数据
                break;
            case R.id.rl_youhui:
                coupon = "2";
                getData(false); // 加载数据
                break;
        }
    }
}
