/*
 * A three-level service-category picker. Top-level categories (parent ID "0") fill a scrolling tab
 * indicator; choosing a tab loads its children into the second list, and choosing a second-level
 * item loads the third list. Every level uses the same serviceType request, and the type argument
 * of getData decides which list the response fills. Tapping a third-level item opens WebPopu with
 * the tab index, the item ID and a "name,price元" note. When the confirm event named
 * "EB_GetServiceType" reaches onEventBus, the activity finishes after 500 ms.
 */
package com.selbelor.beerepair_user.ui.SecondBranch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.common.AdapterLable2;
import com.selbelor.beerepair_user.common.AdapterLable3;
import com.selbelor.beerepair_user.model.ServiceTypeChildM;
import com.selbelor.beerepair_user.model.ServiceTypeM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.Popu.WebPopu;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.widget.WrapContentLinearLayoutManager;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectLables_A extends BaseActivity {

    @BindView(R.id.indicator_sl)
    ScrollIndicatorView indicatorSl;
    @BindView(R.id.rlv_sl2)
    RecyclerView rlvSl2;
    @BindView(R.id.rlv_sl3)
    RecyclerView rlvSl3;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    private VPAdapter vpAdapter;
    private WebPopu webPopu;
    /**
     * Top-level categories. VPAdapter copies this list, so the tab bar only sees a change once
     * initIndicator builds a new adapter.
     */
    List<ServiceTypeChildM> mlist_data1 = new ArrayList<>();
    /**
     * Second-level items handed to adapterLable2. Like the third-level list below, it is changed
     * in place with clear/addAll and never reassigned, so the adapter keeps the same list object.
     */
    List<ServiceTypeChildM> mlist_data2 = new ArrayList<>();
    List<ServiceTypeChildM> mlist_data3 = new ArrayList<>();
    private AdapterLable2 adapterLable2;
    private AdapterLable3 adapterLable3;
    /**
     * Tab to preselect, taken from the "Index" extra; case 1 of getData resets it to 0 when it is
     * out of range.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lables);
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        if (intent != null) index = intent.getExtras().getInt("Index");
        initView();
        // Parent ID "0" asks for the top level. Type 1 starts the chain that also loads the second
        // and third levels.
        getData("0", true, 1);
    }

    private void initView() {
        init_title("分类选择");

        WrapContentLinearLayoutManager linearLayoutManager_lfc2 = new WrapContentLinearLayoutManager(baseContext);
        rlvSl2.setLayoutManager(linearLayoutManager_lfc2);
        rlvSl2.setItemAnimator(new DefaultItemAnimator());//动画
        adapterLable2 = new AdapterLable2(baseContext, R.layout.item_lable2, mlist_data2);
        adapterLable2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single selection: only the tapped row ends up selected, and then its third-level
                // children are requested.
                for (int i = 0; i < mlist_data2.size(); i++) {
                    mlist_data2.get(i).setSelect(i == position);
                }
                adapterLable2.NotifyForce(mlist_data2);
                getData(mlist_data2.get(position).getId(), true, 3);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rlvSl2.setAdapter(adapterLable2);

        WrapContentLinearLayoutManager linearLayoutManager_lfc3 = new WrapContentLinearLayoutManager(baseContext);
        rlvSl3.setLayoutManager(linearLayoutManager_lfc3);
        rlvSl3.setItemAnimator(new DefaultItemAnimator());//动画
        adapterLable3 = new AdapterLable3(baseContext, R.layout.item_lable3, mlist_data3);
        adapterLable3.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Created once and reused for every tap; setData overwrites the previous
                // selection.
                if (webPopu == null) webPopu = new WebPopu(baseContext);
                // The note joins name and price, for example class name "A" and price "50" give
                // "A,50元". The first argument is the currently selected top-level tab.
                webPopu.setData(indicatorSl.getCurrentItem(), mlist_data3.get(position).getId(), mlist_data3.get(position).getClass_name() + "," + mlist_data3.get(position).getPrice() + "元");
                webPopu.show();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rlvSl3.setAdapter(adapterLable3);

        // Shows the empty layout until third-level data arrives.
        initEmpty(true);
    }

    /**
     * Called again each time top-level data arrives, so it must run after mlist_data1 is refilled;
     * case 1 does this.
     */
    private void initIndicator() {
        vpAdapter = new VPAdapter(mlist_data1);
        float unSelectSize = 14;
        // Selected tab text is 14 × 1.1 = 15.4.
        float selectSize = unSelectSize * 1.1f;
        int selectColor = getResources().getColor(R.color.base_org);
        int unSelectColor = getResources().getColor(R.color.base_text);

        indicatorSl.setAdapter(vpAdapter);
        indicatorSl.setScrollBar(new ColorBar(SelectLables_A.this, selectColor, LUtils.dp2px(baseContext, 2)));
        indicatorSl.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        // Starts on tab 0; case 1 then moves the indicator to the requested index.
        indicatorSl.setCurrentItem(0, true);
        indicatorSl.setSplitAuto(true);
        indicatorSl.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                getData(mlist_data1.get(select).getId(), true, 2);
            }
        });
    }

    /**
     * Sends a request with parent ID strID to one endpoint for all levels. type 1 fills the top
     * level, type 2 the second and type 3 the third. The cache key includes the ID, so each
     * parent's children are cached separately, and the cached copy is read when the network
     * request fails.
     */
    private void getData(String strID, boolean isload, int type) {
        mRequest_GetData02 = GetData("/user_home/serviceType");
        mRequest_GetData02.add("pid", strID);
        mRequest_GetData02.setCacheKey("/user_home/serviceType" + strID);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<ServiceTypeM>(baseContext, true, ServiceTypeM.class) {
            @Override
            public void doWork(ServiceTypeM data, String code) {
                // Responses chain: type 1 requests type 2 for the chosen tab, and type 2 requests
                // type 3 for its first item. One launch therefore fires three requests in order.
                switch (type) {
                    case 1:
                        // All three levels are reset before refilling, so stale lower levels never
                        // show under a new top level.
                        mlist_data1.clear();
                        mlist_data2.clear();
                        mlist_data3.clear();
                        adapterLable2.notifyDataSetChanged();
                        initEmpty(mlist_data3.size() == 0);

                        mlist_data1.addAll(data.getData().getList());
                        initIndicator();
                        if (mlist_data1 != null && mlist_data1.size() > 0) {
                            // For example, an Index of 5 with only 3 tabs falls back to tab 0.
                            if (index > mlist_data1.size() - 1) index = 0;
                            indicatorSl.setCurrentItem(index);
                            getData(mlist_data1.get(index).getId(), false, 2);
                        }
                        break;
                    case 2:
                        mlist_data2.clear();
                        mlist_data2.addAll(data.getData().getList());
                        mlist_data3.clear();
                        initEmpty(mlist_data3.size() == 0);
                        // If the second level comes back empty, the third list stays cleared and
                        // the empty layout remains.
                        if (mlist_data2 != null && mlist_data2.size() > 0) {
                            mlist_data2.get(0).setSelect(true);
                            getData(mlist_data2.get(0).getId(), true, 3);
                        }
                        // Notified after setSelect, so the first item is drawn as selected.
                        adapterLable2.notifyDataSetChanged();
                        break;
                    case 3:
                        mlist_data3.clear();
                        mlist_data3.addAll(data.getData().getList());
                        adapterLable3.notifyDataSetChanged();
                        initEmpty(mlist_data3.size() == 0);
                        break;
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
            }
        }, true, isload);
    }

    private class VPAdapter extends Indicator.IndicatorAdapter {
        /**
         * Holds its own copy of the constructor's list, so later changes to mlist_data1 do not
         * reach it.
         */
        private List<ServiceTypeChildM> mlist = new ArrayList<>();

        public VPAdapter(List<ServiceTypeChildM> mlist) {
            this.mlist.clear();
            this.mlist.addAll(mlist);
        }

        public void setMlist(List<ServiceTypeChildM> mlist) {
            this.mlist = mlist;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            String str_title = mlist.get(position).getClass_name();
            // Tab width is the title length × 20 dp in pixels; a four-character title gets 80 dp.
            int charWidth = LUtils.dp2px(baseContext, 20);
            textView.setWidth(str_title.length() * charWidth);
            textView.setText(str_title);
            return convertView;
        }
    }

    /**
     * Switches only the third-level list and the empty layout; the second list stays as it is.
     */
    private void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlvSl3.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvSl3.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventBus(MessageEvent message) {
        super.onEventBus(message);
        String str_name = message.name;

        // Matches the event that WebPopu posts on confirm; finish runs 500 ms after it arrives.
        if (!TextUtils.isEmpty(str_name) && str_name.equals("EB_GetServiceType")) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 500);
        }
    }
}
