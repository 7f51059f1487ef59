// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): pull-to-refresh through
// the support library's SwipeRefreshLayout (one content child, from XML), plus load-more: when the
// RecyclerView in the content is scrolled down to its end (or autoLoadMore() is called) onLoadMore runs,
// once until finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean loadingMore;
    private RecyclerView list;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    public void setRefreshHeader(RefreshHeader header) {
        View view = header.getView();
        if (view.getBackground() instanceof ColorDrawable) {
            setProgressBackgroundColorSchemeColor(((ColorDrawable) view.getBackground()).getColor());
        }
        if (view instanceof TextView) {
            setColorSchemeColors(((TextView) view).getCurrentTextColor());
        }
    }

    /** The footer is not drawn: load-more runs without a visible footer. */
    public void setRefreshFooter(RefreshFooter footer) {
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    /** Shows the spinner and calls onRefresh, unless refresh is off. */
    public boolean autoRefresh() {
        if (!isEnabled()) return false;
        setRefreshing(true);
        if (listener != null) listener.onRefresh(this);
        return true;
    }

    /** Calls onLoadMore, unless load-more is off or one is still running. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || loadingMore) return false;
        loadingMore = true;
        if (listener != null) listener.onLoadMore(this);
        return true;
    }

    public boolean isLoading() {
        return loadingMore;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    /** rate = content movement per finger movement (0.5 by default): a lower rate needs a longer pull. */
    public void setDragRate(float rate) {
        float dp = getResources().getDisplayMetrics().density;
        setDistanceToTriggerSync((int) (64 * dp * 0.5f / rate));
    }

    /** Pure scroll mode: neither refresh nor load-more. */
    public void setEnablePureScrollMode(boolean enable) {
        if (enable) {
            setEnabled(false);
            enableLoadMore = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (list == null) {
            list = findList(this);
            if (list != null) {
                list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            autoLoadMore();
                        }
                    }
                });
            }
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
