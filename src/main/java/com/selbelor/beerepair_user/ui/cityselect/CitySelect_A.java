/*
 * Lets the user pick a city from an indexed list and returns the choice to the calling screen.
 * onCreate sets up the adapter. It then fills the list from the PADDataM object cached under the
 * preference key "CityAllData", or, when nothing is cached, from the "common/region" request,
 * whose result is cached under the same key before it is shown. showCities flattens the provinces
 * into one CityEntity per city, grouped by province name. CityAdapter draws plain TextView rows
 * for both the group titles and the cities. Tapping a city ends the activity with RESULT_OK and
 * the city and province names as extras.
 */
package com.selbelor.beerepair_user.ui.cityselect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.PADDataM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;
import me.yokeyword.indexablerv.IndexableLayout;

import org.json.JSONObject;

//选择城市
public class CitySelect_A extends BaseActivity {

    IndexableLayout indexableLayout;
    /**
     * Hidden by showCities and again in the request's onFinally. It therefore disappears on the
     * cache path, on success, and when the request or the parsing fails.
     */
    FrameLayout progress;

    private CityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);
        init_title("选择城市");
        adapter = new CityAdapter();
        // Uses the entity rather than either position, so the result does not depend on how the
        // list was grouped.
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                Intent intent = new Intent();
                intent.putExtra("City", entity.name);
                intent.putExtra("Province", entity.province);
                // Callers read the extras "City" and "Province"; calling finish() right after
                // setResult delivers them to the caller's onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        indexableLayout.setAdapter(adapter);

        // A cached copy always wins over the network: once "CityAllData" exists, no request is
        // made here. A fresher list therefore needs the cache rewritten, for example by
        // LUtils.initSSX.
        PADDataM padDataM = (PADDataM) PreferencesUtils.getObject(baseContext, "CityAllData");
        if (padDataM != null) {
            showCities(padDataM);
        } else {
            getRegion();
        }
    }

    //本地还没有省市区缓存时从服务器取
    private void getRegion() {
        mRequest_GetData02 = GetData("common/region");
        // The response's "data" object is parsed straight into PADDataM. A missing "data" key or
        // bad JSON is caught and only printed, which leaves the list empty while onFinally still
        // hides the progress view.
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    PADDataM padDataM = new Gson().fromJson(data.getJSONObject("data").toString(), PADDataM.class);
                    // Cached before display so the next visit skips the request.
                    PreferencesUtils.putObject(baseContext, "CityAllData", padDataM);
                    showCities(padDataM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSuccess) {
                super.onFinally(obj, code, isSuccess);
                progress.setVisibility(View.GONE);
            }
        }, true, false);
    }

    //没有拼音库，按省名归组（非字母开头的都归在 #）
    private void showCities(PADDataM padDataM) {
        List<CityEntity> mlist = new ArrayList<>();
        // A null province list or a province without cities yields no rows instead of a
        // NullPointerException, and an empty list is still handed to the adapter.
        if (padDataM.getList() != null) {
            for (PADDataM.ListBean province : padDataM.getList()) {
                if (province.getCity() == null) continue;
                for (PADDataM.CityBean city : province.getCity()) {
                    CityEntity entity = new CityEntity();
                    entity.name = city.getShort_name();
                    entity.province = province.getShort_name();
                    // Each city is indexed by its province's short name, so the index groups rows
                    // by province, not by city.
                    entity.setFieldIndexBy(province.getShort_name());
                    mlist.add(entity);
                }
            }
        }
        adapter.setDatas(mlist);
        progress.setVisibility(View.GONE);
    }

    /**
     * Row model for the indexed list: name and province are the display values, and indexBy is the
     * key handed to the library through getFieldIndexBy.
     */
    static class CityEntity implements IndexableEntity {
        String name, province, indexBy;

        @Override
        public String getFieldIndexBy() {
            return indexBy;
        }

        @Override
        public void setFieldIndexBy(String indexBy) {
            this.indexBy = indexBy;
        }

        /**
         * The pinyin value is discarded; only indexBy is stored.
         */
        @Override
        public void setFieldPinyin(String pinyin) {
        }
    }

    private class CityAdapter extends IndexableAdapter<CityEntity> {

        /**
         * Builds a full-width TextView row. height is in dp and converted with dp2px, and bgColor
         * is a color resource id resolved here.
         */
        private RecyclerView.ViewHolder newHolder(ViewGroup parent, int bgColor, int height) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LUtils.dp2px(baseContext, height)));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(LUtils.dp2px(baseContext, 15), 0, 0, 0);
            textView.setTextColor(getResources().getColor(R.color.base_text));
            textView.setBackgroundColor(getResources().getColor(bgColor));
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            // Group headers are 28dp tall on the gray background; city rows below are 44dp on
            // white.
            return newHolder(parent, R.color.bg_gray, 28);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return newHolder(parent, R.color.white, 44);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            ((TextView) holder.itemView).setText(indexTitle);
        }

        /**
         * When the city and province names match, only one is shown. Otherwise the province
         * follows in full-width brackets, e.g. name "X" and province "Y" give "X（Y）".
         */
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
            ((TextView) holder.itemView).setText(entity.name.equals(entity.province) ? entity.name : entity.name + "（" + entity.province + "）");
        }
    }
}
