/*
 * Screen with four order-status tabs, drawn by a ScrollIndicatorView that IndicatorViewPager ties
 * to a ViewPager. MyAdapter supplies the tab views from mTitles and creates one Fg_OrderList per
 * page, with status position+3. The title's right button opens ReceiptMainA. Both the title's back
 * image and the hardware back key start MainActivity and pop every other activity.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.ui.MainActivity;
import com.selbelor.beerepair_user.utils.ActivityStack;
import com.selbelor.beerepair_user.utils.LUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class MyOrder2_A extends BaseActivity {
    @BindView(R.id.scrollview_myorders)
    ScrollIndicatorView scrollviewMyorders;
    @BindView(R.id.vp_myorders)
    ViewPager vpMyorders;
    private Context context;
    private ArrayList<Fg_OrderList> list_fragments = new ArrayList<>();
    /**
     * Order matches the statuses sent by MyAdapter: index 0 is status "3" and index 3 is status
     * "6".
     */
    private final String[] mTitles = {"待师傅确认", "完成待确认", "已完成", "已取消"};
    private int unSelectTextColor;
    private LayoutInflater inflate;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order2);
        ButterKnife.bind(this);
        initView();
        // Assigned after initView, which is still in time because the click listeners read context
        // only when clicked.
        context = baseContext;
    }

    private void initView() {
        init_title("我的订单","申请发票");
        mImgBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, MainActivity.class));
                // Starting MainActivity first and then popping the rest leaves MainActivity as the
                // only screen.
                ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
            }
        });
        mTvBaseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(baseContext , ReceiptMainA.class);
                startActivity(intent);
            }
        });


        vpMyorders.setAdapter(new CustomAdapter(getSupportFragmentManager() , baseContext));
        // With four pages, a limit of 3 keeps every other page alive from any position, so swiping
        // does not rebuild their lists.
        vpMyorders.setOffscreenPageLimit(3);
        //设置颜色及块样式
        scrollviewMyorders.setScrollBar(new ColorBar(baseContext, 0xFFFF8B03, LUtils.dp2px(baseContext, 2.0F)));
        unSelectTextColor = Color.BLACK;
        scrollviewMyorders.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFFFF8B03, unSelectTextColor));
        scrollviewMyorders.setSplitAuto(true);
        indicatorViewPager = new IndicatorViewPager(scrollviewMyorders, vpMyorders);
        // Must be set before the adapter is attached, because getViewForTab uses inflate to build
        // the tab views.
        inflate = LayoutInflater.from(baseContext);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

    }


    /**
     * Serves pages and titles by index from list_fragments and mTitles.
     */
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves for MainActivity, pops the other activities and finishes this one; every
        // key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(context, MainActivity.class));
            ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
            finish();
        }
        return false;
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Recycled tab views are reused; only a missing one is inflated.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }

            // The cast requires the root of tab_top to be a TextView.
            TextView textView = (TextView) convertView;
            // The modulo keeps the index within the four titles.
            textView.setText(mTitles[position % mTitles.length]);
            int padd = LUtils.dp2px(baseContext , 10.0F);
            textView.setPadding(padd ,  0, padd, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Builds a new fragment per call; position 0 gives status "3" and position 3 gives
            // status "6".
            return Fg_OrderList.getInstance(""+(position+3) , "");
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every item's position is unknown, so the pager
            // rebuilds its pages after notifyDataSetChanged instead of keeping them.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
