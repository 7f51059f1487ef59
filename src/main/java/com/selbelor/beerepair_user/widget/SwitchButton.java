/*
 * Draws a toggle switch as a rounded track with a white knob, and flips its state on each click.
 * Clicks and setChecked share one path: a real change stores the state, asks for a redraw and then
 * tells the listener, while setting the current value again does nothing. Its default size is 48
 * by 28 dp, and the track and knob scale with whatever size it actually gets.
 */
package com.selbelor.beerepair_user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selbelor.beerepair_user.R;

/**
 * 开关：点击切换
 */
public class SwitchButton extends View {

    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the click through setChecked means a tap notifies the listener just as a
                // call from code does.
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    /** 状态改变时通知监听 */
    public void setChecked(boolean checked) {
        // The early return keeps the listener from firing when nothing changed, such as when a
        // listener sets the same value back.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 48 by 28 dp default unless the parent's spec is an EXACTLY size or
        // an AT_MOST limit smaller than that default.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Radius h/2 makes the track ends semicircles. The knob is inset by h/10, so at 28 px
        // height it has radius 14 - 2.8 = 11.2 and is centered at x = 14 or w - 14.
        float r = h / 2;
        paint.setColor(ContextCompat.getColor(getContext(), checked ? R.color.base_org : R.color.line));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        float cx = checked ? w - r : r;
        canvas.drawCircle(cx, r, r - h / 10, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
