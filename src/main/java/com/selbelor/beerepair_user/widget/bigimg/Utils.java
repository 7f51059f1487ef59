/*
 * Finds the status bar height in pixels from the top of the window's visible frame. When that is 0
 * it falls back to the system status_bar_height dimension, or to 0 if that resource is absent.
 */
package com.selbelor.beerepair_user.widget.bigimg;

import android.app.Activity;
import android.graphics.Rect;

/**
 * 大图查看用工具
 */
public class Utils {

    /** 状态栏高度（px） */
    public static int calcStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) return frame.top;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
