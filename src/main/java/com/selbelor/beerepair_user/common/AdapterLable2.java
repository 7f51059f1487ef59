/*
 * Shows second-level service types in a single-select list and colours each row by its item's
 * isSelect flag; after changing flags, callers refresh the rows through NotifyForce.
 */
package com.selbelor.beerepair_user.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.model.ServiceTypeChildM;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 二级分类（单选，选中项高亮）
 */
public class AdapterLable2 extends CommonAdapter<ServiceTypeChildM> {

    private final Context context;
    /**
     * The same list object passed to the superclass constructor; NotifyForce refills it in place.
     */
    private final List<ServiceTypeChildM> datas;

    public AdapterLable2(Context context, int layoutId, List<ServiceTypeChildM> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, ServiceTypeChildM item, int position) {
        TextView tvName = holder.getView(R.id.tv_name_itemlable2);
        tvName.setText(item.getClass_name());
        tvName.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.base_org : R.color.base_text));
        // Both colours are set on every bind because rows are recycled and would otherwise keep
        // the previous item's look.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, item.isSelect() ? R.color.white : R.color.bg_gray));
    }

    /** 选中状态改变后刷新 */
    public void NotifyForce(List<ServiceTypeChildM> list) {
        // Passing the adapter's own list only redraws; any other list replaces the contents, and a
        // null list fails in addAll.
        if (list != datas) {
            datas.clear();
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }
}
