/*
 * Hosts the two publish list tabs, pending and accepted, each backed by an Fg_Publish built with
 * type "1" or "2". Tab order, fragment order and mTitles all follow the same index. It listens on
 * EventBus: two event names close the screen, and "EB_BJCounts" rewrites both tab titles with
 * counts.
 */
package com.selbelor.beerepair_user.ui.myPublish;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPublish_A extends BaseActivity {

    @BindView(R.id.vp_mp)
    ViewPager vpMp;
    @BindView(R.id.tablayout_mp)
    TabLayout tablayout_mp;
    private ArrayList<Fg_Publish> list_fragments = new ArrayList<>();
    private final String[] mTitles = {
            "待接单", "已接单"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {

        init_title("我的发布");
        for (int i = 0; i < mTitles.length; i++) {
            // Index i gets type i+1, so tab 0 ("待接单") shows type "1" and tab 1 ("已接单") shows type
            // "2".
            list_fragments.add(Fg_Publish.getInstance((i + 1)+""));
            tablayout_mp.addTab(tablayout_mp.newTab().setText(mTitles[i]));
        }
        // The first child of the TabLayout is the strip that holds the tab views, and its divider
        // padding is set here in pixels converted from 15 dp.
        LinearLayout linearLayout = (LinearLayout) tablayout_mp.getChildAt(0);
        linearLayout.setDividerPadding(LUtils.dp2px(baseContext,15));
        vpMp.setAdapter(new CustomAdapter(getSupportFragmentManager(), baseContext));
        LUtils.reflex(tablayout_mp,50);
        // A limit of 2 is more than two pages need, so both fragments stay alive while either tab
        // is shown.
        vpMp.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, that is mTitles.
        // Tab order therefore follows list_fragments.
        tablayout_mp.setupWithViewPager(vpMp);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if(strname.equals("EB_ToMain")||strname.equals("EBPaySuccess")){
                finish();
            }else if(strname.equals("EB_BJCounts")){//待接单 已接单的数量
                // The counts arrive on type and int07. For example, type 3 and int07 5 give the
                // titles "待接单(3)" and "已接单(5)".
                int qing = message.type;
                int qed = message.int07;
                tablayout_mp.getTabAt(0).setText("待接单("+qing+")");
                tablayout_mp.getTabAt(1).setText("已接单("+qed+")");
            }
        }

    }


    /**
     * getItem hands out the fragments already built in initView instead of creating new ones, so
     * getCount and getPageTitle must stay the same length as list_fragments and mTitles.
     */
    private class CustomAdapter extends FragmentPagerAdapter {

        public CustomAdapter(FragmentManager supportFragmentManager, Context applicationContext) {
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
