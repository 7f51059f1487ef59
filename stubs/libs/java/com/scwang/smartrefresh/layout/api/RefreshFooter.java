// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.api): a load-more footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();
}
