/*
 * Notified by WheelView when a drag passes touch slop and when snapping ends.
 */
package com.selbelor.beerepair_user.widget.wheelview;

/**
 * 滚轮滚动开始/结束
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
