/*
 * Shows the first-run guide as a ViewPager of pages built in code, one per entry in notes, each
 * with the background colour at the same index in colors. Only the last page gets a start button.
 * Both that button and a tap anywhere on that page open Login_A and close the guide.
 */
package com.selbelor.beerepair_user.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.ui.login.Login_A;

//引导页
public class MyGuide_A extends BaseActivity {

    ViewPager inViewpager;

    /**
     * colors and notes are read with the same index, and the page count comes from notes. colors
     * therefore needs at least as many entries, or instantiateItem throws.
     */
    private final int[] colors = {R.color.main_guide1, R.color.main_guide2, R.color.main_guide3};
    private final String[] notes = {"一键发布维修需求，师傅上门服务", "多位师傅报价，价格透明任您选", "服务完成再付款，售后更放心"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already false while the base class's onCreate
        // runs; setToolbarVisibility hides the bar again after the layout is set.
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guide);
        ButterKnife.bind(this);
        setToolbarVisibility(false);
        inViewpager.setAdapter(new GuideAdapter());
    }

    private View.OnClickListener toLogin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(baseContext, Login_A.class);
            // Login_Type "1" is passed on to Login_A, and finish() means pressing back from the
            // login screen does not return to the guide.
            intent.putExtra("Login_Type", "1");
            startActivity(intent);
            finish();
        }
    };

    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return notes.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(baseContext);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(getResources().getColor(colors[position]));
            TextView tvNote = new TextView(baseContext);
            tvNote.setText(notes[position]);
            tvNote.setTextSize(18);
            tvNote.setTextColor(getResources().getColor(R.color.white));
            page.addView(tvNote);
            //最后一页：按钮或点击页面进入登录
            if (position == notes.length - 1) {
                Button btnStart = new Button(baseContext);
                btnStart.setText("立即体验");
                btnStart.setOnClickListener(toLogin);
                page.addView(btnStart);
                // The page itself also gets the listener, so a tap outside the button on the last
                // page starts login too.
                page.setOnClickListener(toLogin);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem; a page that comes back into range is
            // rebuilt from scratch.
            container.removeView((View) object);
        }
    }
}
