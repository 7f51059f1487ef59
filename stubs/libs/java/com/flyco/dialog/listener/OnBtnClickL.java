// Stand-in for the FlycoDialog library (com.flyco.dialog.listener): click on a NormalDialog button.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
