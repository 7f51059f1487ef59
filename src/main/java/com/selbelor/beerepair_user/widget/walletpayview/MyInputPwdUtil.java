/*
 * Shows a password-entry view in a full-width dialog anchored to the bottom of the given activity.
 * The dialog is built on the first show() and reused afterwards. Builder settings are read only at
 * that first build, so setAnimStyle has to be called before the first show(). setListener hands
 * the listener straight to the wrapped view.
 */
package com.selbelor.beerepair_user.widget.walletpayview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的支付密码框
 */
public class MyInputPwdUtil {

    private final Activity activity;
    private final InputPwdView inputPwdView;
    private final MyInputDialogBuilder builder = new MyInputDialogBuilder();
    private Dialog dialog;

    public MyInputPwdUtil(Activity activity) {
        this.activity = activity;
        inputPwdView = new InputPwdView(activity);
    }

    public MyInputDialogBuilder getMyInputDialogBuilder() {
        return builder;
    }

    public void setListener(InputPwdView.InputPwdListener listener) {
        inputPwdView.setListener(listener);
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inputPwdView);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background, so only the password view's own drawing shows
                // around it.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (builder.animStyle != 0) window.setWindowAnimations(builder.animStyle);
                WindowManager.LayoutParams lp = window.getAttributes();
                // 0.5 dims the activity behind the dialog to half brightness.
                lp.dimAmount = 0.5f;
                window.setAttributes(lp);
            }
        }
        // clear() is called on every show, including re-shows of the cached dialog.
        inputPwdView.clear();
        // The dialog is not shown over a finishing activity, though the view has still been
        // cleared.
        if (!activity.isFinishing()) dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class MyInputDialogBuilder {
        private int animStyle;

        public MyInputDialogBuilder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }
    }
}
