/*
 * Subclasses the picture grid without changing its behavior, and declares a Callback that adds
 * nothing to the parent's.
 */
package com.selbelor.beerepair_user.widget.bigimg;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 图片九宫格（师傅信息页用），与 MessagePicturesLayout 相同
 */
public class MessagePicturesLayout2 extends MessagePicturesLayout {

    public MessagePicturesLayout2(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Callback extends MessagePicturesLayout.Callback {
    }
}
