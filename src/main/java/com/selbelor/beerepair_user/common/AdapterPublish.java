/*
 * Binds order rows for two screens, chosen by type. Type 1 shows how many quotes were made and
 * opens PublishDetail_A. Any other value shows the actual amount and opens OrderDetail_A. Both
 * pass the order number under "OrderNo".
 */
package com.selbelor.beerepair_user.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.model.CommonOrderListM;
import com.selbelor.beerepair_user.share.Params;
import com.selbelor.beerepair_user.ui.myOrders.OrderDetail_A;
import com.selbelor.beerepair_user.ui.myPublish.PublishDetail_A;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的发布（type 1）/ 我的订单（type 2）列表
 */
public class AdapterPublish extends CommonAdapter<CommonOrderListM> {

    private final Context context;
    private final int type;

    public AdapterPublish(Context context, int layoutId, List<CommonOrderListM> datas, int type) {
        super(context, layoutId, datas);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, final CommonOrderListM item, int position) {
        holder.setText(R.id.tv_type_itempub, item.getService_type());
        // The status code is looked up in Params.OrderDes, and a code with no entry shows as
        // blank.
        String status = Params.OrderDes.get(item.getOrder_status());
        holder.setText(R.id.tv_status_itempub, status == null ? "" : status);
        // Missing parts are dropped, e.g. "A", "B", null, "C" gives "ABC".
        holder.setText(R.id.tv_ads_itempub, "" + nz(item.getProvince()) + nz(item.getCity()) + nz(item.getDistrict()) + nz(item.getAddress()));
        holder.setText(R.id.tv_time_itempub, "期望时间：" + nz(item.getExpect_time()));
        if (type == 1) {
            holder.setText(R.id.tv_count_itempub, item.getPrice_count() + "人已报价");
        } else {
            // e.g. actual_amt "120.00" shows "120.00元", while null or empty shows nothing.
            holder.setText(R.id.tv_count_itempub, TextUtils.isEmpty(item.getActual_amt()) ? "" : item.getActual_amt() + "元");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (type == 1) {
                    intent = new Intent(context, PublishDetail_A.class);
                } else {
                    intent = new Intent(context, OrderDetail_A.class);
                    // Only the order screen receives the status, as an int extra.
                    intent.putExtra("Order_status", item.getOrder_status());
                }
                intent.putExtra("OrderNo", item.getOrder_num());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Turns null into "" so that concatenation never prints "null".
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
