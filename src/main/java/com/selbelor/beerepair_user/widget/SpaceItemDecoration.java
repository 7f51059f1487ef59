/*
 * Insets every RecyclerView item by half the space on all four sides.
 */
package com.selbelor.beerepair_user.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项四周间距（每边 space/2，相邻项之间为 space）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd remainder: space 9 gives 4 per side, so items end up 8
        // apart.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
