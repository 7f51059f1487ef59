// Stand-in for the FlycoDialog library (com.flyco.dialog.widget.base): a BaseDialog that spans the
// screen width at the bottom of the screen.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        widthScale = 1f;
        gravity = Gravity.BOTTOM;
    }
}
