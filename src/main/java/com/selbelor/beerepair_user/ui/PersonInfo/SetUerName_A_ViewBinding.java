/*
 * Binds a SetUerName_A screen to its layout. A clear-button frame, an edit text and a button are
 * found by ID under the root view and stored in the activity's fields. The frame and the button
 * both forward clicks to one onViewClicked. Unbind sets those fields to null, removes the two
 * listeners, and throws if called a second time.
 */
package com.selbelor.beerepair_user.ui.PersonInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class SetUerName_A_ViewBinding implements Unbinder {
  private SetUerName_A target;

  private View layClearSunView;
  private View btnSunView;

  @UiThread
  public SetUerName_A_ViewBinding(SetUerName_A target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUerName_A_ViewBinding(final SetUerName_A target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lay_clear_sun, "field 'layClearSun' and method 'onViewClicked'");
    target.layClearSun = Utils.castView(view, R.id.lay_clear_sun, "field 'layClearSun'", FrameLayout.class);
    layClearSunView = view;
    // The handler passes the clicked view on, letting onViewClicked tell the clear frame from the
    // button by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSun = Utils.findRequiredViewAsType(source, R.id.et_sun, "field 'etSun'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onViewClicked'");
    target.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", Button.class);
    btnSunView = view;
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
    SetUerName_A target = this.target;
    // A cleared target marks a finished unbind, so a repeat call is rejected instead of touching
    // views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layClearSun = null;
    target.etSun = null;
    target.btnSun = null;

    layClearSunView.setOnClickListener(null);
    layClearSunView = null;
    btnSunView.setOnClickListener(null);
    btnSunView = null;
  }
}
