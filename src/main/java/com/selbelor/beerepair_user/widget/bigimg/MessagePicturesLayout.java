/*
 * Shows a list of thumbnail URLs as a grid of square images, three per row with 5 dp gaps, and
 * hands taps to a Callback along with the visible views and the full-size URLs. set() reuses
 * ImageViews from earlier calls, adds only as many as the new list needs and hides the rest. It
 * also fills visibleViews, which onMeasure and onLayout then size and place.
 */
package com.selbelor.beerepair_user.widget.bigimg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selbelor.beerepair_user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格（每行 3 张，间距 5dp），点击缩略图交给 Callback 打开大图
 */
public class MessagePicturesLayout extends ViewGroup implements View.OnClickListener {

    private static final int COLUMNS = 3;
    /**
     * Gap in pixels: 5 dp times the screen density.
     */
    private final int space;
    /**
     * Every ImageView ever added as a child. It only grows, so views are reused across set()
     * calls.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * The first n views of imageViews for the current set() call, in URL order; measuring, layout
     * and click callbacks use only these.
     */
    private final List<ImageView> visibleViews = new ArrayList<>();
    private List<String> fullUrls = new ArrayList<>();
    private Callback callback;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void set(List<String> thumbUrls, List<String> fullUrls) {
        // The full-size list is stored as given and passed on unchanged in clicks; it is not
        // checked against the thumbnail count.
        this.fullUrls = fullUrls;
        visibleViews.clear();
        int n = thumbUrls == null ? 0 : thumbUrls.size();
        while (imageViews.size() < n) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(this);
            imageViews.add(iv);
            addView(iv);
        }
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView iv = imageViews.get(i);
            if (i < n) {
                iv.setVisibility(VISIBLE);
                visibleViews.add(iv);
                Glide.with(getContext()).load(thumbUrls.get(i)).placeholder(R.drawable.base_ph_img)
                        .error(R.drawable.base_ph_img).centerCrop().into(iv);
            } else {
                iv.setVisibility(GONE);
            }
        }
        // The number of visible views may have changed, so a new measure and layout pass is
        // needed.
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (callback != null) callback.onThumbPictureClick((ImageView) v, visibleViews, fullUrls);
    }

    private int cellSize(int width) {
        // Example: width 320 px with space 10 px gives (320 - 20) / 3 = 100 px cells; a width
        // smaller than the two gaps gives 0.
        return Math.max(0, (width - space * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int n = visibleViews.size();
        // Rows round up: 4 pictures give 2 rows, and 0 pictures give 0 rows and zero height.
        int rows = (n + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (ImageView iv : visibleViews) {
            iv.measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * space;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < visibleViews.size(); i++) {
            int left = (i % COLUMNS) * (cell + space);
            int top = (i / COLUMNS) * (cell + space);
            visibleViews.get(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface Callback {
        void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList);
    }
}
