/*
 * Binds third-level service types to rows that show the name and the price with "元" appended.
 */
package com.selbelor.beerepair_user.common;

import android.content.Context;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.model.ServiceTypeChildM;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 三级分类（名称 + 价格）
 */
public class AdapterLable3 extends CommonAdapter<ServiceTypeChildM> {

    public AdapterLable3(Context context, int layoutId, List<ServiceTypeChildM> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ServiceTypeChildM item, int position) {
        holder.setText(R.id.tv_name_itemlable3, item.getClass_name());
        // The price is joined as text, e.g. a price of 30 shows as "30元".
        holder.setText(R.id.tv_price_itemlable3, item.getPrice() + "元");
    }
}
