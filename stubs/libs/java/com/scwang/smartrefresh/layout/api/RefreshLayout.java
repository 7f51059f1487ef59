// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.api): the layout handed
// to the refresh / load-more callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
