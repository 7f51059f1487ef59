// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator): a horizontally scrolling
// row of tabs from an Indicator.IndicatorAdapter. The selected tab is marked by the ScrollBar, styled by
// the OnTransitionTextListener and scrolled into view; a tap selects a tab and tells the listener.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout tabs;
    private ScrollBar scrollBar;
    private OnTransitionTextListener transition;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean splitAuto;
    private int selected;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener transition) {
        this.transition = transition;
        styleTabs();
    }

    /** Tabs narrower than the view together are stretched to fill it. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((LinearLayout.LayoutParams) tabs.getChildAt(i).getLayoutParams()).weight = splitAuto ? 1 : 0;
        }
        tabs.requestLayout();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, tabs);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = selected;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, splitAuto ? 1 : 0));
        }
        selected = Math.max(0, Math.min(selected, tabs.getChildCount() - 1));
        setCurrentItem(selected, false);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, final boolean anim) {
        selected = item;
        styleTabs();
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabs.getChildAt(selected);
                if (tab == null) return;
                int x = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                if (anim) {
                    smoothScrollTo(x, 0);
                } else {
                    scrollTo(x, 0);
                }
            }
        });
    }

    @Override
    public int getCurrentItem() {
        return selected;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void styleTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == selected);
            // Each tab gets only its selected or unselected style; the library's transition
            // listener also blends colours and sizes by scroll progress while pages move.
            if (transition != null) transition.onTransition(tab, i == selected);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bar is drawn straight under the selected tab, so it jumps between tabs instead of
        // sliding with a page drag as in the library.
        View tab = tabs.getChildAt(selected);
        if (scrollBar != null && tab != null) {
            int left = tabs.getLeft() + tab.getLeft();
            scrollBar.draw(canvas, left, tabs.getTop() + tab.getTop(), left + tab.getWidth(), tabs.getTop() + tab.getBottom());
        }
    }
}
