/*
 * Order screen that pairs a TabLayout with a ViewPager over four Fg_OrderList pages for statuses
 * "3" to "6". initView builds all fragments up front into list_fragments, so CustomAdapter can
 * serve them by index. It then attaches the adapter and links the tabs to the pager. The title's
 * right button opens ReceiptMainA.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;

import java.util.ArrayList;

/**
 *  我的订单，主界面
 */

public class MyOrder_A extends BaseActivity {
    @BindView(R.id.tablayout_myorders)
    TabLayout tablayoutMyorders;
    @BindView(R.id.vp_myorders)
    ViewPager vpMyorders;
    /**
     * Filled in initView before the adapter is attached, so getCount returns 4 from the start.
     */
    private ArrayList<Fg_OrderList> list_fragments = new ArrayList<>();
    private final String[] mTitles = {"待师傅确认", "完成待确认", "已完成", "已取消"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("我的订单","申请发票");
        mTvBaseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(baseContext , ReceiptMainA.class);
                startActivity(intent);
            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            // Index i gives status i+3, matching the order of mTitles.
            list_fragments.add(Fg_OrderList.getInstance(""+(i+3) , ""));
            tablayoutMyorders.addTab(tablayoutMyorders.newTab().setText(mTitles[i]));
        }
        // Scrollable mode lets long titles keep their width instead of being squeezed into equal
        // slots.
        tablayoutMyorders.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpMyorders.setAdapter(new CustomAdapter(getSupportFragmentManager() , baseContext));
        // A limit of 3 keeps all four pages alive once they are created.
        vpMyorders.setOffscreenPageLimit(3);
        // Linking rebuilds the tabs from the adapter's page titles, which come from the same
        // mTitles as the tabs added above.
        tablayoutMyorders.setupWithViewPager(vpMyorders);
    }


    private class CustomAdapter extends FragmentPagerAdapter {

        public CustomAdapter(FragmentManager supportFragmentManager , Context applicationContext) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragments.get(position);
        }
        @Override
        public int getCount() {
            return list_fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

}
