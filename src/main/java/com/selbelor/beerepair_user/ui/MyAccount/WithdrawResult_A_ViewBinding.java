/*
 * Connects WithdrawResult_A to its layout. It stores two buttons and the money text view in the
 * activity's fields. Clicks on both buttons go to the single onViewClicked(View), which receives
 * the clicked view so it can tell them apart. The one-argument constructor searches the window
 * decor view, and a missing or mistyped view makes the lookup throw.
 */
package com.selbelor.beerepair_user.ui.MyAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class WithdrawResult_A_ViewBinding implements Unbinder {
  private WithdrawResult_A target;

  private View btnOkWrView;
  private View btnDetailWrView;

  @UiThread
  public WithdrawResult_A_ViewBinding(WithdrawResult_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawResult_A_ViewBinding(final WithdrawResult_A target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok_wr, "field 'btnOkWr' and method 'onViewClicked'");
    target.btnOkWr = Utils.castView(view, R.id.btn_ok_wr, "field 'btnOkWr'", Button.class);
    btnOkWrView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyWr = Utils.findRequiredViewAsType(source, R.id.tv_money_wr, "field 'tvMoneyWr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_detail_wr, "field 'btnDetailWr' and method 'onViewClicked'");
    target.btnDetailWr = Utils.castView(view, R.id.btn_detail_wr, "field 'btnDetailWr'", Button.class);
    btnDetailWrView = view;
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
    WithdrawResult_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOkWr = null;
    target.tvMoneyWr = null;
    target.btnDetailWr = null;

    // Detaching the listeners stops the buttons from calling into the activity after unbind. The
    // views are kept in fields here for this step, since the activity's own fields are already
    // null by now.
    btnOkWrView.setOnClickListener(null);
    btnOkWrView = null;
    btnDetailWrView.setOnClickListener(null);
    btnDetailWrView = null;
  }
}
