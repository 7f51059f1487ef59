/*
 * Binds a PayResult_A screen to its layout. The money text view and two buttons are looked up by
 * ID under the root view and stored in the activity's fields. Both buttons forward their clicks to
 * the activity's single onViewClicked. Unbind clears those fields and the button listeners, and
 * may run only once per binding.
 */
package com.selbelor.beerepair_user.ui.PayOnline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class PayResult_A_ViewBinding implements Unbinder {
  private PayResult_A target;

  private View btnOrderPrView;
  private View btnMainPrView;

  @UiThread
  public PayResult_A_ViewBinding(PayResult_A target) {
    // Defaults the root to the window's decor view, so the activity's content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResult_A_ViewBinding(final PayResult_A target, View source) {
    this.target = target;

    View view;
    target.tvMoneyPr = Utils.findRequiredViewAsType(source, R.id.tv_money_pr, "field 'tvMoneyPr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_pr, "field 'btnOrderPr' and method 'onViewClicked'");
    target.btnOrderPr = Utils.castView(view, R.id.btn_order_pr, "field 'btnOrderPr'", Button.class);
    btnOrderPrView = view;
    // The handler receives the clicked view, so onViewClicked must branch on its ID to tell the
    // order button from the main button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_pr, "field 'btnMainPr' and method 'onViewClicked'");
    target.btnMainPr = Utils.castView(view, R.id.btn_main_pr, "field 'btnMainPr'", Button.class);
    btnMainPrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResult_A target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyPr = null;
    target.btnOrderPr = null;
    target.btnMainPr = null;

    // The button views are kept in their own fields because the activity's fields were just set to
    // null and can no longer reach them.
    btnOrderPrView.setOnClickListener(null);
    btnOrderPrView = null;
    btnMainPrView.setOnClickListener(null);
    btnMainPrView = null;
  }
}
