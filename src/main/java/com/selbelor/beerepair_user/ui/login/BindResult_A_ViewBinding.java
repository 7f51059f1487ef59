/*
 * Connects BindResult_A's note text and its two buttons to layout views. The note is only bound,
 * while both buttons forward debounced clicks to the shared onViewClicked, which has to check
 * which view was tapped. unbind clears the activity fields and detaches the listeners, and throws
 * if it is called a second time.
 */
package com.selbelor.beerepair_user.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class BindResult_A_ViewBinding implements Unbinder {
  private BindResult_A target;

  private View btnSupplyBrView;
  private View btnOkBrView;

  @UiThread
  public BindResult_A_ViewBinding(BindResult_A target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindResult_A_ViewBinding(final BindResult_A target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. No view reference is kept because no
    // listener has to be removed later.
    target.tvNoteBr = Utils.findRequiredViewAsType(source, R.id.tv_note_br, "field 'tvNoteBr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_supply_br, "field 'btnSupplyBr' and method 'onViewClicked'");
    target.btnSupplyBr = Utils.castView(view, R.id.btn_supply_br, "field 'btnSupplyBr'", Button.class);
    btnSupplyBrView = view;
    // Debounced, so a quick double tap on either button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_br, "field 'btnOkBr' and method 'onViewClicked'");
    target.btnOkBr = Utils.castView(view, R.id.btn_ok_br, "field 'btnOkBr'", Button.class);
    btnOkBrView = view;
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
    BindResult_A target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoteBr = null;
    target.btnSupplyBr = null;
    target.btnOkBr = null;

    // Removing the listeners releases the anonymous classes that capture target.
    btnSupplyBrView.setOnClickListener(null);
    btnSupplyBrView = null;
    btnOkBrView.setOnClickListener(null);
    btnOkBrView = null;
  }
}
