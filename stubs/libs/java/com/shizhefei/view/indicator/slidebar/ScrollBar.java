// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator.slidebar): the mark that
// an indicator draws on its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {

    /** Draws the mark for the selected tab, whose bounds are given. */
    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
