// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator.transition): gives the text
// of the selected and the other tabs their colours and sizes (sp).
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class OnTransitionTextListener {

    private boolean hasColor;
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        hasColor = true;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** Styles the text of one tab (the tab itself or its first TextView). */
    public void onTransition(View tab, boolean selected) {
        TextView text = findText(tab);
        if (text == null) return;
        if (hasColor) text.setTextColor(selected ? selectColor : unSelectColor);
        if (selectSize > 0) text.setTextSize(selected ? selectSize : unSelectSize);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
