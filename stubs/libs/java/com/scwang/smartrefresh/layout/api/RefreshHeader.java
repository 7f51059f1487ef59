// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.api): a pull-to-refresh
// header; the layout takes its colours for the refresh spinner.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
