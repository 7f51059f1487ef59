/*
 * Binds the balance text, amount field and withdraw button of Withdraw_A to its fields. Button
 * clicks go to the no-argument onViewClicked, and rapid repeats are ignored. The one-argument
 * constructor searches the activity's window decor view, and each lookup throws if the id is
 * missing or the view type differs.
 */
package com.selbelor.beerepair_user.ui.MyAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class Withdraw_A_ViewBinding implements Unbinder {
  private Withdraw_A target;

  private View btnWdView;

  @UiThread
  public Withdraw_A_ViewBinding(Withdraw_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Withdraw_A_ViewBinding(final Withdraw_A target, View source) {
    this.target = target;

    View view;
    target.tvMoneyWd = Utils.findRequiredViewAsType(source, R.id.tv_money_wd, "field 'tvMoneyWd'", TextView.class);
    target.etMoneyWd = Utils.findRequiredViewAsType(source, R.id.et_money_wd, "field 'etMoneyWd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_wd, "field 'btnWd' and method 'onViewClicked'");
    target.btnWd = Utils.castView(view, R.id.btn_wd, "field 'btnWd'", Button.class);
    btnWdView = view;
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
    Withdraw_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. The button view is held here so its
    // listener can still be removed after the activity's field is nulled.
    this.target = null;

    target.tvMoneyWd = null;
    target.etMoneyWd = null;
    target.btnWd = null;

    btnWdView.setOnClickListener(null);
    btnWdView = null;
  }
}
