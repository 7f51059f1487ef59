/*
 * A CardView that takes vertical drags away from its children once they pass the touch slop. It
 * reports at most one up or down slide per gesture to an optional listener. onInterceptTouchEvent
 * records the starting Y and decides when to claim the gesture. onTouchEvent compares later Y
 * values with that start and latches isrun until the finger lifts or the gesture is cancelled.
 */
package com.selbelor.beerepair_user.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.selbelor.beerepair_user.utils.LgU;

public class MyCardView extends CardView {
    private boolean mScrolling;
    private float touchDownY;
    private MyCardView.setOnSlideListener mSetOnSlideListener;
    /**
     * Static, so the latch is shared by every instance, and setIsrun changes it for all of them.
     */
    private static boolean isrun = false;
    private float startX = 0;
    private float startY = 0;
    private float offsetX = 0;
    private float offsetY = 0;
    float y2 = 0;

    public MyCardView(@NonNull Context context) {
        super(context);
    }

    public MyCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ViewGroup dispatch calls this on each ACTION_DOWN unless a child has disallowed
                // interception; onTouchEvent reuses this starting Y.
                touchDownY = ev.getY();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The check works in both directions and fires at exactly the slop distance.
                if (Math.abs(touchDownY - ev.getY()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mScrolling = true;
                } else {
                    mScrolling = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
        }
        // Returning true takes the gesture from the children, which then receive a cancel event.
        return mScrolling;
    }


    public boolean isrun() {
        return isrun;
    }

    public void setIsrun(boolean isrun) {
        MyCardView.isrun = isrun;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: // 触屏开始
                // Returning true on down keeps the following move and up events coming to this
                // view.
                super.onTouchEvent(ev);
                return handled;
            case MotionEvent.ACTION_MOVE: // 触屏移动
                LgU.d("" + isrun);
                // The latch ensures only one slide callback per gesture, even though many move
                // events arrive.
                if (!isrun) {
                    y2 = ev.getY();
                    // Example: down at Y 300 and now at 270 with a slop of 24 gives 30 > 24, so
                    // onUpSlide fires.
                    if ((touchDownY - y2) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        isrun = true;
                        LgU.d("up操作");
                        if (mSetOnSlideListener != null) {
                            mSetOnSlideListener.onUpSlide();
                        }
                    }
                    if ((touchDownY - y2) < -ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        isrun = true;
                        LgU.d("向下操作");
                        if (mSetOnSlideListener != null) {
                            mSetOnSlideListener.onDownSlide();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP: // 触屏松开
            case MotionEvent.ACTION_CANCEL:
                // Clearing the latch on up or cancel lets the next gesture report again.
                isrun = false;
                break;
        }
        return super.onTouchEvent(ev);
    }


    public MyCardView.setOnSlideListener getmSetOnSlideListener() {
        return mSetOnSlideListener;
    }


    public void setmSetOnSlideListener(MyCardView.setOnSlideListener mSetOnSlideListener) {
        this.mSetOnSlideListener = mSetOnSlideListener;
    }
    public interface setOnSlideListener {
        void onUpSlide();

        void onDownSlide();
    }
}
