/*
 * A GridLayoutManager that reports it cannot scroll vertically, so the grid does not scroll
 * vertically on its own.
 */
package com.selbelor.beerepair_user.widget.imgselect;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局，在滚动容器中按全部行高显示（自动测量）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
