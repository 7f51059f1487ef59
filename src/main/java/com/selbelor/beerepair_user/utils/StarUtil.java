/*
 * Fills a horizontal LinearLayout with five square star ImageViews, the first round(rating) of
 * them lit, in one of two color styles. One lazily created instance is shared by all callers.
 */
package com.selbelor.beerepair_user.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selbelor.beerepair_user.R;

/**
 * 评分星星（5 颗）
 */
public class StarUtil {

    private static final int STAR_COUNT = 5;
    private static StarUtil instance;

    public static StarUtil getInstance() {
        if (instance == null) {
            instance = new StarUtil();
        }
        return instance;
    }

    /**
     * @param sizeDp  星星边长 dp
     * @param spaceDp 星星间距 dp
     */
    public void showStat(Context context, LinearLayout layout, float rating, int sizeDp, int spaceDp) {
        showStat(context, layout, rating, sizeDp, spaceDp, 1);
    }

    /**
     * @param style 1 橙色实星、灰色空星（浅色背景），2 白色实星、浅橙空星（橙色背景）
     */
    public void showStat(Context context, LinearLayout layout, float rating, int sizeDp, int spaceDp, int style) {
        // Clearing first lets the same layout be redrawn for a new rating without stacking extra
        // stars.
        layout.removeAllViews();
        int size = LUtils.dp2px(context, sizeDp);
        int space = LUtils.dp2px(context, spaceDp);
        // Half ratings round up: 3.5 lights 4 stars and 3.4 lights 3. Values above 5 light all
        // five, and 0 or below lights none.
        int full = Math.round(rating);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Only the gaps between stars get spacing, so the row is 5 sizes plus 4 spaces wide.
            if (i > 0) lp.leftMargin = space;
            star.setLayoutParams(lp);
            if (i < full) {
                // Any style other than 2 uses the style-1 images.
                star.setImageResource(style == 2 ? R.drawable.base_star_on_light : R.drawable.base_star_on);
            } else {
                star.setImageResource(style == 2 ? R.drawable.base_star_off_light : R.drawable.base_star_off);
            }
            layout.addView(star);
        }
    }
}
