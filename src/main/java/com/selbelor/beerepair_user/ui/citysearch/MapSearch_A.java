/*
 * Picks a service address. The user searches a keyword against province, city and district names
 * cached in preferences under CityAllData, then taps one result row. After entering a detail
 * address and an optional place name, the user submits, and the screen returns these to its caller
 * as RESULT_OK extras. A city passed in the City extra, or returned from CitySelect_A, is searched
 * at once. Search fills mlist_ads, a tap copies one row into region and empties the list, and
 * every change is followed by a refresh. The embedded MapView receives each lifecycle call from
 * the activity.
 */
package com.selbelor.beerepair_user.ui.citysearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.PADDataM;
import com.selbelor.beerepair_user.ui.cityselect.CitySelect_A;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务地址：按关键字在已缓存的省市区（CityAllData）中查找地区，再填写详细地址与地点名称
 */
public class MapSearch_A extends BaseActivity {

    FrameLayout layPersonMain;
    TextView tvTitleMain;
    LinearLayout layCityMain;
    FrameLayout layMsgMain;
    RelativeLayout layTitlebar;
    TextView tvBarBottomLine;
    Toolbar toolbarMain;
    LinearLayout layBaseTotal;
    FrameLayout layTvmsgMain;
    MapView mMapView;
    EditText tvAdsresultMs;
    LinearLayout laySearchMs;
    EditText etAdsdetailMs;
    LinearLayout layMapMs;
    EditText etPoiMs;
    FrameLayout layClearMs;
    RecyclerView rlvAdsMs;
    LinearLayout layPoiMs;
    ImageView imgTopbarMain;

    //每项为 {省, 市, 区}
    private List<String[]> mlist_ads = new ArrayList<>();
    private CommonAdapter<String[]> adapter;
    /**
     * The chosen row. It stays null until a result is tapped, which blocks submitting, and keeps
     * its value when later searches clear the list.
     */
    private String[] region;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while BaseActivity.onCreate
        // runs.
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        ButterKnife.bind(this);
        setToolbarVisibility(false);
        // The map view needs the activity's lifecycle passed to it, starting here with onCreate
        // and the saved state.
        mMapView.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        rlvAdsMs.setLayoutManager(new LinearLayoutManager(baseContext));
        rlvAdsMs.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommonAdapter<String[]>(baseContext, R.layout.item_ads_ms, mlist_ads) {
            @Override
            protected void convert(ViewHolder holder, String[] item, int position) {
                holder.setText(R.id.tv_name_itemads, regionName(item));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Keeps the tapped row and shows its name in the search field. It also empties the
                // list, so the results disappear once a choice is made.
                region = mlist_ads.get(position);
                tvAdsresultMs.setText(regionName(region));
                mlist_ads.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rlvAdsMs.setAdapter(adapter);

        //带入首页所选城市时先列出该城市的区县
        showCity(getIntent().getStringExtra("City"));
    }

    /**
     * A null or empty city does nothing, leaving the title and the list unchanged.
     */
    private void showCity(String str_city) {
        if (!TextUtils.isEmpty(str_city)) {
            tvTitleMain.setText(str_city);
            tvAdsresultMs.setText(str_city);
            search(str_city);
        }
    }

    private String regionName(String[] item) {
        // Trimming drops the trailing space when the district is empty: {"A", "B", ""} shows as "A
        // B".
        return (item[0] + " " + item[1] + " " + item[2]).trim();
    }

    /**
     * 省、市或区县名称含关键字的，列出其下的区县（无区县的城市列城市本身）
     */
    private void search(String key) {
        // Earlier results are dropped first, so each search shows only its own matches.
        mlist_ads.clear();
        PADDataM padDataM = (PADDataM) PreferencesUtils.getObject(baseContext, "CityAllData");
        // A null cache or province list leaves mlist_ads empty, which ends in the not-found toast.
        if (padDataM != null && padDataM.getList() != null) {
            for (PADDataM.ListBean province : padDataM.getList()) {
                // A province match pulls in every district of every city in it, and a city match
                // pulls in all of its districts. Example: a key matching one city with three
                // districts adds three rows, while a key matching just one district adds one row.
                boolean pHit = province.getShort_name().contains(key);
                // A province without a city list is skipped even when its own name matches.
                if (province.getCity() == null) continue;
                for (PADDataM.CityBean city : province.getCity()) {
                    boolean cHit = pHit || city.getShort_name().contains(key);
                    // A city with no districts adds one row with an empty district, and only when
                    // the province or the city itself matched.
                    if (city.getArea() == null || city.getArea().size() == 0) {
                        if (cHit)
                            mlist_ads.add(new String[]{province.getShort_name(), city.getShort_name(), ""});
                        continue;
                    }
                    for (PADDataM.AreaBean area : city.getArea()) {
                        if (cHit || area.getShort_name().contains(key))
                            mlist_ads.add(new String[]{province.getShort_name(), city.getShort_name(), area.getShort_name()});
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (mlist_ads.size() == 0)
            LUtils.showToask(baseContext, "未找到相关地区");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_person_main:
                finish();
                break;
            case R.id.lay_city_main:
                startActivityForResult(new Intent(baseContext, CitySelect_A.class), 1);
                break;
            case R.id.lay_search_ms:
                String str_key = tvAdsresultMs.getText().toString().trim();
                // This guard matters because contains("") is true for every name, so an empty key
                // would list every district.
                if (TextUtils.isEmpty(str_key)) {
                    LUtils.showToask(baseContext, "请输入省、市或区县名称");
                    return;
                }
                search(str_key);
                break;
            case R.id.lay_clear_ms:
                tvAdsresultMs.setText("");
                mlist_ads.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.lay_tvmsg_main:
                String str_detail = etAdsdetailMs.getText().toString().trim();
                String str_poi = etPoiMs.getText().toString().trim();
                // region is checked instead of the text field, so typing a name without tapping a
                // result row does not count as a choice.
                if (region == null) {
                    LUtils.showToask(baseContext, "请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(str_detail)) {
                    LUtils.showToask(baseContext, "请填写详细地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("Province", region[0]);
                intent.putExtra("City", region[1]);
                // An empty string for a city that has no districts.
                intent.putExtra("District", region[2]);
                // The place name is optional. With detail "Room 5" and an empty place name, the
                // trim gives "Room 5" with no trailing space.
                intent.putExtra("Address", (str_detail + " " + str_poi).trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; a RESULT_OK with data searches for the returned City.
        if (resultCode == RESULT_OK && data != null) showCity(data.getStringExtra("City"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
