/*
 * Draws a vertical picker with five rows, keeping the current adapter item centred between two
 * divider lines, and moves rows by drag, fling and a final snap. Touch moves feed scrollBy, which
 * adds to a pixel offset and switches currentItem whenever the offset passes half a row. On
 * release a Scroller either flings or, through justify, animates the offset back to 0.
 * computeScroll reads the Scroller each frame and pushes its deltas through the same scrollBy. The
 * scrolling and justifying flags track these phases.
 */
package com.selbelor.beerepair_user.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.widget.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮选择器：显示 5 行，中间一行为当前项，拖动/快速滑动后停在最近的一项
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter adapter;
    private int currentItem;
    /** 相对当前项的拖动偏移（px），正值表示向下一项移动 */
    private int offset;
    private int itemHeight;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * Row views kept per drawing slot and passed back to the adapter as convertView on the next
     * draw.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    /**
     * The Scroller's last reported Y; computeScroll passes only the change since this to scrollBy,
     * so it is reset to 0 before each fling or snap.
     */
    private int lastScrollerY;
    private boolean scrolling;
    private boolean justifying;

    /**
     * Only redraws; it neither re-clamps currentItem nor re-measures the row height.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        linePaint.setColor(ContextCompat.getColor(context, R.color.line));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Detaches the observer from the old adapter so that adapter's changes stop redrawing this
        // wheel.
        if (adapter != null) adapter.unregisterDataSetObserver(dataObserver);
        adapter = viewAdapter;
        if (adapter != null) adapter.registerDataSetObserver(dataObserver);
        // Recycled rows and the measured height came from the old adapter, so both are dropped and
        // rebuilt on the next draw.
        itemViews.clear();
        itemHeight = 0;
        setCurrentItem(currentItem);
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamps into 0..count-1, so index 15 with 10 items becomes 9. With no items, any non-negative
     * index is kept until setViewAdapter re-clamps it. Any running fling or snap is stopped and
     * the offset is dropped.
     */
    public void setCurrentItem(int index) {
        int count = getCount();
        if (count > 0) {
            index = Math.max(0, Math.min(index, count - 1));
        } else {
            index = Math.max(0, index);
        }
        scroller.forceFinished(true);
        offset = 0;
        currentItem = index;
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Starts from 40 dp (120 px at density 3) and replaces it with the unconstrained measured
     * height of item 0 when that height is positive. The result is cached until setViewAdapter
     * resets it.
     */
    private int getItemHeight() {
        if (itemHeight <= 0) {
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
            View first = getCount() > 0 ? adapter.getItem(0, null, null) : null;
            if (first != null) {
                first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (first.getMeasuredHeight() > 0) itemHeight = first.getMeasuredHeight();
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : getItemHeight() * VISIBLE_ITEMS;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        int h = getItemHeight();
        // Top of the centred row, e.g. (600 - 120) / 2 = 240; the divider lines are drawn at 240
        // and 360.
        int centerTop = (getHeight() - h) / 2;
        // This is 3 for five visible rows, so items currentItem-3 to currentItem+3 are drawn. The
        // extra row on each side fills the gap left while the offset shifts everything by up to
        // half a row.
        int range = VISIBLE_ITEMS / 2 + 1;
        int slot = 0;
        for (int i = currentItem - range; i <= currentItem + range; i++) {
            if (i < 0 || i >= count) continue;
            View convert = slot < itemViews.size() ? itemViews.get(slot) : null;
            View item = adapter.getItem(i, convert, null);
            if (item == null) continue;
            if (slot < itemViews.size()) itemViews.set(slot, item); else itemViews.add(item);
            slot++;
            // Rows are not children of this view, so each is measured and laid out by hand before
            // it is drawn.
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), h);
            // A positive offset moves every row up, e.g. the next item at offset 30 is drawn at
            // 240 + 120 - 30 = 330.
            int top = centerTop + (i - currentItem) * h - offset;
            canvas.save();
            canvas.translate(0, top);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getCount() == 0) return true;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                justifying = false;
                lastY = downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    startScrolling();
                }
                if (scrolling) {
                    // lastY is updated on every move, so of the distance travelled before the slop
                    // was crossed, only the last step counts. Moving the finger up gives a
                    // positive dy, which moves toward later items.
                    scrollBy((int) (lastY - event.getY()));
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vy = velocityTracker.getYVelocity();
                    lastScrollerY = 0;
                    if (Math.abs(vy) > minFlingVelocity) {
                        // The velocity is negated because a downward finger must move toward
                        // earlier items, i.e. a negative offset. The wide bounds leave the edge
                        // stop to computeScroll.
                        scroller.fling(0, 0, 0, (int) -vy, 0, 0, -100000, 100000);
                        invalidate();
                    } else {
                        justify();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void startScrolling() {
        scrolling = true;
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingStarted(this);
        }
    }

    /** 移动 dy 像素，跨过半行时切换当前项 */
    private void scrollBy(int dy) {
        int h = getItemHeight();
        int count = getCount();
        offset += dy;
        // With h = 120: offset 0 plus dy 70 gives 70 > 60, so currentItem advances and offset
        // becomes -50. The loops let one step cross several rows.
        while (offset > h / 2 && currentItem < count - 1) {
            currentItem++;
            offset -= h;
        }
        while (offset < -h / 2 && currentItem > 0) {
            currentItem--;
            offset += h;
        }
        // At the first and last item the offset is held within half a row past the end, e.g. no
        // lower than -60.
        if (currentItem == 0 && offset < 0) offset = Math.max(offset, -h / 2);
        if (currentItem == count - 1 && offset > 0) offset = Math.min(offset, h / 2);
        invalidate();
    }

    /**
     * Animates the offset to 0 over 200 ms. The Scroller runs from 0 to -offset and computeScroll
     * adds its steps, so an offset of 40 gets steps summing to -40. If the offset is already 0, it
     * finishes at once.
     */
    private void justify() {
        justifying = true;
        lastScrollerY = 0;
        if (offset != 0) {
            scroller.startScroll(0, 0, 0, -offset, 200);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    private void finishScrolling() {
        justifying = false;
        if (!scrolling) return;
        scrolling = false;
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingFinished(this);
        }
    }

    @Override
    public void computeScroll() {
        if (!scrolling) return;
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            int count = getCount();
            boolean atEdge = (currentItem == 0 && offset < 0) || (currentItem == count - 1 && offset > 0);
            // A fling that has carried past the first or last item is stopped here, so the next
            // frame starts the snap back.
            if (!justifying && atEdge) scroller.forceFinished(true);
            invalidate();
        } else if (!justifying) {
            justify();
        } else {
            // The snap has ended. The offset is set to exactly 0 to drop any rounding left by the
            // integer steps before listeners are told.
            offset = 0;
            finishScrolling();
            invalidate();
        }
    }
}
