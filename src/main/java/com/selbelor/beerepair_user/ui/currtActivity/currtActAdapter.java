/*
 * Shows one activity entry per row by setting its title and date, and makes the whole row open
 * BaseWeb_A with that entry's link.
 */
package com.selbelor.beerepair_user.ui.currtActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.model.ActivityListM;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class currtActAdapter extends CommonAdapter<ActivityListM.DataBean> {


    private Context mContext;

    public currtActAdapter(Context context, int layoutId, List<ActivityListM.DataBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ActivityListM.DataBean dataBean, int position) {
        holder.setText(R.id.tv_tittle, dataBean.getTitle());
        holder.setText(R.id.tv_time,dataBean.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts BaseWeb_A through the adapter's context, passing the fixed code 103 under
                // WebType and the entry's link under Link.
                Intent intent=new Intent(mContext, BaseWeb_A.class);
                intent.putExtra("WebType", 103);
                intent.putExtra("Link", dataBean.getLink());
                mContext.startActivity(intent);
            }
        });
    }





}
