/*
 * ButterKnife binding that fills MyOrder_A's tab layout and pager fields from a view tree, and
 * sets them back to null on unbind.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class MyOrder_A_ViewBinding implements Unbinder {
  private MyOrder_A target;

  @UiThread
  public MyOrder_A_ViewBinding(MyOrder_A target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrder_A_ViewBinding(MyOrder_A target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of the wrong type.
    target.tablayoutMyorders = Utils.findRequiredViewAsType(source, R.id.tablayout_myorders, "field 'tablayoutMyorders'", TabLayout.class);
    target.vpMyorders = Utils.findRequiredViewAsType(source, R.id.vp_myorders, "field 'vpMyorders'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrder_A target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutMyorders = null;
    target.vpMyorders = null;
  }
}
