/*
 * Shows the invoicing menu: a fixed list of four text rows, each opening another screen. onCreate
 * sets up the RecyclerView and its adapter over mlist_data, then getData fills that list with the
 * four labels. The adapter draws each label and picks the screen to open from the row's position.
 * The order of labels in getData and the cases in the click switch must therefore stay in step.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 开票主页
 */
public class ReceiptMainA extends BaseActivity {

    @BindView(R.id.rlv_receipt)
    RecyclerView rlvReceipt;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_receipt)
    SmartRefreshLayout refreshReceipt;

    private AdapterReceipt adapterReceipt;
    /**
     * Row labels. The same list object is handed to the adapter, and the divider check in convert
     * reads its size.
     */
    private List<String> mlist_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        ButterKnife.bind(this);
        initView();
        getData(true);
    }

    private void initView() {
        init_title("开具发票");
        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvReceipt.setLayoutManager(linearLayoutManager_lfc);
        rlvReceipt.setItemAnimator(new DefaultItemAnimator());
        adapterReceipt = new AdapterReceipt(baseContext, R.layout.item_receipt, mlist_data);
        rlvReceipt.setAdapter(adapterReceipt);
    }

    /**
     * Adds the four labels without clearing, so a second call would show each row twice; isload is
     * not read. It runs once, from onCreate.
     */
    private void getData(boolean isload) {
        mlist_data.add("订单列表");
        mlist_data.add("开票历史");
        mlist_data.add("开票规则");
        mlist_data.add("发票帮助");
    }


    private class AdapterReceipt extends CommonAdapter<String> {

        public AdapterReceipt(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String label, int position) {
            TextView tv_line = holder.getView(R.id.line_half_item);
            // With the four labels, only position 3 hides its divider.
            if (position == mlist_data.size() - 1) {
                tv_line.setVisibility(View.GONE);
            } else {
                tv_line.setVisibility(View.VISIBLE);
            }

            holder.setText(R.id.tv_note_itemr, label);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // Positions 0 and 1 open the order list and history screens. Positions 2 and 3
                    // open the shared web screen with WebType 6 or 7. Any other position leaves
                    // intent null, and nothing is started.
                    switch (position) {
                        case 0:
                            intent = new Intent(baseContext, ReceiptOrderList_A.class);
                            break;
                        case 1:
                            intent = new Intent(baseContext, ReceiptHistory_A.class);
                            break;
                        case 2:
                            intent = new Intent(baseContext, BaseWeb_A.class);
                            intent.putExtra("WebType", 6);
                            break;
                        case 3:
                            intent = new Intent(baseContext, BaseWeb_A.class);
                            intent.putExtra("WebType", 7);
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
