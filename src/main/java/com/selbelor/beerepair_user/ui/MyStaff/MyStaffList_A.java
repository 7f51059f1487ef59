/*
 * Shows a staff list grouped by city, with pull-to-refresh and a button that opens the add-staff
 * form. getData fetches the "user/myStaff" page named by pageNum and fills mlist_data. AdapterCity
 * renders that list as one row per city, and each row holds a nested list drawn by AdapterStaff.
 * After every response, initEmpty swaps the list for the empty-state layout or back. An
 * "EB_UpStaffList" event on the bus starts a refresh, which resets pageNum to 1 so the list is
 * replaced rather than extended.
 */
package com.selbelor.beerepair_user.ui.MyStaff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.StaffListM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//我的员工列表
public class MyStaffList_A extends BaseActivity {


    @BindView(R.id.btn_add_msl)
    Button btnAddMsl;
    @BindView(R.id.rlv_msl)
    RecyclerView rlvMsl;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_msl)
    SmartRefreshLayout refreshMsl;
    /**
     * Backing list shared with adapterCity. It is only ever changed in place, so the adapter built
     * once in initView always sees the current contents.
     */
    private List<StaffListM.DataBean> mlist_data = new ArrayList<>();
    private AdapterCity adapterCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_staff_list);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        // The first load passes true for isload, while the refresh callback passes false.
        getData(true);
    }

    private void initView() {
        init_title("我的员工");
        refreshMsl.setRefreshHeader(mClassicsHeader);
        refreshMsl.setRefreshFooter(mClassicsFooter);
        // Only pull-to-refresh is enabled on the layout, so new fetches normally come through
        // onRefresh.
        refreshMsl.setEnableLoadMore(false);
        refreshMsl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes doWork clear mlist_data before adding, so a refresh
                // replaces the list instead of appending to it.
                pageNum = 1;
                getData(false);
            }
        });
        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvMsl.setLayoutManager(linearLayoutManager_lfc);
        rlvMsl.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds mlist_data itself, so doWork only needs notifyDataSetChanged after
        // changing the list.
        adapterCity = new AdapterCity(baseContext, R.layout.item_staff_city, mlist_data);
        rlvMsl.setAdapter(adapterCity);
        imgEmpty.setImageResource(R.mipmap.ico_mfxx_64);
        tvEmpty.setText("您暂时还没有添加员工");
    }


    @OnClick({R.id.btn_add_msl})
    public void onViewClicked() {
        Intent intent = new Intent(baseContext, StaffAdd_A.class);
        // Type 1 opens the form in add mode; edit mode instead needs Type 2 plus a "StaffData"
        // extra.
        intent.putExtra("Type", 1);
        startActivity(intent);
    }

    /**
     * 获取员工列表
     */
    private void getData(boolean isload) {
        // Requests one page of "user/myStaff", with pindex set to the current pageNum.
        mRequest_GetData02 = GetData("user/myStaff");
        mRequest_GetData02.add("pindex", pageNum);
        // The cache key includes the page number, e.g. page 1 is stored as "user/myStaff1", so
        // pages do not overwrite each other. With this NoHttp cache mode, the cached copy is read
        // only when the network request fails.
        mRequest_GetData02.setCacheKey("user/myStaff" + pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<StaffListM>(baseContext, true, StaffListM.class) {

            @Override
            public void doWork(StaffListM data, String code) {
                // Page 1 replaces the list; any later page is appended after the groups already
                // shown.
                if (pageNum == 1) {
                    mlist_data.clear();
                }
                mlist_data.addAll(data.getData());
                adapterCity.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                refreshMsl.finishRefresh();
                refreshMsl.finishLoadMore();
                try {
                    // org.json's getString throws when "msg" is absent; the catch below absorbs
                    // it, and the remaining steps, including the empty-state update, are skipped
                    // for that response.
                    String str_msg = obj.getString("msg");
                    // A message is toasted only for failed requests.
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    if (pageNum == 1) {
                        // A failed first-page request clears the list so the empty state is shown
                        // instead of old rows.
                        if (!isSucceed) {
                            mlist_data.clear();
                        }
                    }
                    // For example, zero city groups hides the RecyclerView and shows
                    // lay_total_empty, while one or more groups does the reverse.
                    initEmpty(mlist_data.size() == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);
    }

    public void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlvMsl.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvMsl.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }


    /**
     * 市内嵌套列表
     */
    private class AdapterCity extends CommonAdapter<StaffListM.DataBean> {

        public AdapterCity(Context context, int layoutId, List<StaffListM.DataBean> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Each bind sets the city title and gives the row's inner RecyclerView a new layout
         * manager and a new AdapterStaff over item.getStaff(), so a recycled row never keeps the
         * previous city's staff.
         */
        @Override
        protected void convert(ViewHolder holder, StaffListM.DataBean item, int position) {
            holder.setText(R.id.tv_title_itemsc, item.getCity());
            RecyclerView rlv_staff = holder.getView(R.id.rlv_itemsc);
            WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(baseContext);
            rlv_staff.setLayoutManager(llm);
            rlv_staff.setItemAnimator(new DefaultItemAnimator());
            AdapterStaff adapterStaff = new AdapterStaff(baseContext, R.layout.item_staffinfo, item.getStaff());
            rlv_staff.setAdapter(adapterStaff);
        }
    }

    /**
     * 员工列表
     */
    private class AdapterStaff extends CommonAdapter<StaffListM.DataBean.StaffBean> {
        /**
         * Copy of the staff list taken at construction; convert compares positions against its
         * size.
         */
        List<StaffListM.DataBean.StaffBean> list_staffs = new ArrayList<>();

        public AdapterStaff(Context context, int layoutId, List<StaffListM.DataBean.StaffBean> datas) {
            super(context, layoutId, datas);
            list_staffs.addAll(datas);
        }

        @Override
        protected void convert(ViewHolder holder, final StaffListM.DataBean.StaffBean staffitem, int position) {
            LinearLayout lay_line = holder.getView(R.id.lay_line_item_sinfo);
            // Hides the divider only under the last staff row. With three staff, positions 0 and 1
            // show the line and position 2 hides it.
            if (position == list_staffs.size() - 1) {
                lay_line.setVisibility(View.GONE);
            } else {
                lay_line.setVisibility(View.VISIBLE);
            }

            String str_name = staffitem.getStaff_name();
            String str_firstname = "";
            // The tag shows the name's first character; an empty or null name leaves the tag
            // blank.
            if (!TextUtils.isEmpty(str_name)) {
                str_firstname = str_name.substring(0, 1);
            }
            holder.setText(R.id.tv_tag_item_sinfo, str_firstname);
            holder.setText(R.id.tv_name_item_sinfo, str_name);
            holder.setText(R.id.tv_tel_item_sinfo, staffitem.getMobile());
            //点击员工
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseContext, StaffInfo_A.class);
                    // The tapped staff item is passed as "StaffData" to the detail screen.
                    intent.putExtra("StaffData", staffitem);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 员工信息更新后动作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(MessageEvent message) {
        // Only messages named "EB_UpStaffList", which StaffAdd_A posts after a successful add or
        // edit, trigger autoRefresh. That runs onRefresh and reloads page 1. The handler runs on
        // the main thread because it touches views.
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_UpStaffList")) {
                //触发刷新事件
                refreshMsl.autoRefresh();
            }
        }
    }
}
