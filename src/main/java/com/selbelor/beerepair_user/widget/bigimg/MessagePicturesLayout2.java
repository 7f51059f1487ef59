package com.selbelor.beerepair_user.widget.bigimg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片九宫格（师傅信息页用），点击缩略图交给 Callback 打开大图
 */
public class MessagePicturesLayout2 extends PicturesGrid {

    private Callback callback;

    public MessagePicturesLayout2(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    void onThumbClick(ImageView clicked, List<ImageView> group, List<String> urls) {
        if (callback != null) callback.onThumbPictureClick(clicked, group, urls);
    }

    public interface Callback {
        void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList);
    }
}
