/*
 * Binds a PayPwSet_A screen to its layout. Both password fields and the submit button are found by
 * ID under the root view and stored in the activity's fields. Button clicks call the activity's
 * no-argument onViewClicked through a debouncing listener. Unbind nulls the fields, removes the
 * listener, and throws if called twice.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class PayPwSet_A_ViewBinding implements Unbinder {
  private PayPwSet_A target;

  private View btnPpsView;

  @UiThread
  public PayPwSet_A_ViewBinding(PayPwSet_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwSet_A_ViewBinding(final PayPwSet_A target, View source) {
    this.target = target;

    View view;
    target.etPwPps = Utils.findRequiredViewAsType(source, R.id.et_pw_pps, "field 'etPwPps'", EditText.class);
    target.etPw2Pps = Utils.findRequiredViewAsType(source, R.id.et_pw2_pps, "field 'etPw2Pps'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pps, "field 'btnPps' and method 'onViewClicked'");
    target.btnPps = Utils.castView(view, R.id.btn_pps, "field 'btnPps'", Button.class);
    btnPpsView = view;
    // The debouncing wrapper drops taps that arrive before the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwSet_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwPps = null;
    target.etPw2Pps = null;
    target.btnPps = null;

    // Reached through the saved view, since the activity's button field was cleared just above.
    btnPpsView.setOnClickListener(null);
    btnPpsView = null;
  }
}
