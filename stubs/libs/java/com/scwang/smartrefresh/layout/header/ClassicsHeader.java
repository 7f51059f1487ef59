// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.header): the classic
// text header. SmartRefreshLayout draws its refresh spinner in this header's background colour
// (setBackgroundResource) with the accent colour (setAccentColor) as the arrow colour.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setText("下拉可以刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    /** Kept for the API: the spinner of SwipeRefreshLayout has a single style. */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    public ClassicsHeader setAccentColor(int color) {
        setTextColor(color);
        return this;
    }

    /** Kept for the API: the spinner shows no last-refresh time. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }
}
