// Stand-in for byc.imagewatcher.ImageWatcher (a full-screen picture viewer): a hidden full-screen layer over the
// activity's content that shows one picture at a time through the caller's Loader. A tap or back closes it, a
// horizontal fling goes to the next or previous picture, a long press goes to the listener. No open animation.
package byc.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ImageWatcher extends FrameLayout {

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onLoadStarted(Drawable placeholder);

        void onResourceReady(Bitmap resource);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    public static class Helper {
        private final Activity activity;
        private int errorImageRes;
        private OnPictureLongPressListener longPressListener;
        private Loader loader;

        private Helper(Activity activity) {
            this.activity = activity;
        }

        public static Helper with(Activity activity) {
            return new Helper(activity);
        }

        /** The status bar offset only places an open animation, which this viewer does not have. */
        public Helper setTranslucentStatus(int statusBarHeight) {
            return this;
        }

        public Helper setErrorImageRes(int resId) {
            errorImageRes = resId;
            return this;
        }

        public Helper setOnPictureLongPressListener(OnPictureLongPressListener listener) {
            longPressListener = listener;
            return this;
        }

        public Helper setLoader(Loader loader) {
            this.loader = loader;
            return this;
        }

        public ImageWatcher create() {
            ImageWatcher watcher = new ImageWatcher(activity, this);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(watcher, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return watcher;
        }
    }

    private final Helper helper;
    private final ImageView picture;
    private final TextView indexText;
    private final GestureDetector gestures;
    private ImgShowChangeListener showChangeListener;
    private List<String> urls;
    private int position;

    private ImageWatcher(Context context, Helper helper) {
        super(context);
        this.helper = helper;
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        setClickable(true);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        indexText.setPadding(0, 0, 0, 48);
        addView(indexText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                hide();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    int next = position + (velocityX < 0 ? 1 : -1);
                    if (next >= 0 && next < urls.size()) {
                        display(next);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (ImageWatcher.this.helper.longPressListener != null) {
                    ImageWatcher.this.helper.longPressListener.onPictureLongPress(picture, urls.get(position), position);
                }
            }
        });
    }

    public void setOnImgShowChangeListener(ImgShowChangeListener listener) {
        showChangeListener = listener;
    }

    public void show(ImageView clicked, List<ImageView> group, List<String> urls) {
        show(clicked, group, urls, true);
    }

    /** The flag is accepted for the callers' sake; without an open animation it changes nothing. */
    public void show(ImageView clicked, List<ImageView> group, List<String> urls, boolean animate) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        this.urls = urls;
        int index = group == null ? -1 : group.indexOf(clicked);
        setVisibility(VISIBLE);
        bringToFront();
        display(index >= 0 && index < urls.size() ? index : 0);
        if (showChangeListener != null) {
            showChangeListener.onShow();
        }
    }

    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        hide();
        return true;
    }

    /**
     * Touch here only closes the viewer, turns pages or reports a long press; unlike the library's
     * viewer, this stub cannot zoom or drag the picture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void display(final int pos) {
        position = pos;
        indexText.setText(urls.size() > 1 ? (pos + 1) + "/" + urls.size() : "");
        picture.setImageDrawable(null);
        if (helper.loader == null) {
            return;
        }
        helper.loader.load(getContext(), urls.get(pos), new LoadCallback() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (position == pos) {
                    picture.setImageDrawable(placeholder);
                }
            }

            @Override
            public void onResourceReady(Bitmap resource) {
                if (position == pos) {
                    picture.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (position != pos) {
                    return;
                }
                if (helper.errorImageRes != 0) {
                    picture.setImageResource(helper.errorImageRes);
                } else {
                    picture.setImageDrawable(errorDrawable);
                }
            }
        });
    }

    private void hide() {
        setVisibility(GONE);
        picture.setImageDrawable(null);
        if (showChangeListener != null) {
            showChangeListener.onHide();
        }
    }
}
