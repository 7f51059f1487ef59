// Stand-in for com.gyf.barlibrary.ImmersionBar (the ImmersionBar status-bar library): colours the status and navigation
// bars, switches dark status-bar icons, and when given a status-bar placeholder view or a title bar lets the content
// draw under the status bar, sizes the placeholder to it and pads the title bar below it. Only the members the app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private int statusColorRes;
    private int navigationColorRes;
    private Boolean darkFont;
    private float darkAlpha;
    private View statusBarView;
    private View titleBar;
    private boolean titleBarPadded;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** alpha darkens a status bar colour set here where dark status-bar icons are not available (below API 23). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        darkFont = isDarkFont;
        darkAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationColorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusColorRes = colorRes;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // only a screen that gives a status-bar placeholder or a title bar to pad draws under the status bar
        boolean underStatusBar = statusBarView != null || titleBar != null;
        int statusColor = statusColorRes != 0 ? ContextCompat.getColor(activity, statusColorRes) : Color.TRANSPARENT;
        int flags = decor.getSystemUiVisibility();
        if (underStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (underStatusBar || statusColorRes != 0) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                boolean darken = darkFont != null && darkFont && Build.VERSION.SDK_INT < 23;
                window.setStatusBarColor(darken ? ColorUtils.blendARGB(statusColor, Color.BLACK, darkAlpha) : statusColor);
            }
            if (navigationColorRes != 0) {
                window.setNavigationBarColor(ContextCompat.getColor(activity, navigationColorRes));
            }
        } else if (underStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (darkFont != null && Build.VERSION.SDK_INT >= 23) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        int barHeight = statusBarHeight();
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = barHeight;
                statusBarView.setLayoutParams(lp);
            }
            statusBarView.setBackgroundColor(statusColor);
        }
        if (titleBar != null && !titleBarPadded) {
            // the title bar grows by the status bar height and keeps its content below it
            titleBarPadded = true;
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += barHeight;
                titleBar.setLayoutParams(lp);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + barHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
