/*
 * ButterKnife binding that fills MyOrder2_A's two @BindView fields from a view tree, and sets them
 * back to null on unbind.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MyOrder2_A_ViewBinding implements Unbinder {
  private MyOrder2_A target;

  @UiThread
  public MyOrder2_A_ViewBinding(MyOrder2_A target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrder2_A_ViewBinding(MyOrder2_A target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested type.
    target.vpMyorders = Utils.findRequiredViewAsType(source, R.id.vp_myorders, "field 'vpMyorders'", ViewPager.class);
    target.scrollviewMyorders = Utils.findRequiredViewAsType(source, R.id.scrollview_myorders, "field 'scrollviewMyorders'", ScrollIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrder2_A target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMyorders = null;
    target.scrollviewMyorders = null;
  }
}
