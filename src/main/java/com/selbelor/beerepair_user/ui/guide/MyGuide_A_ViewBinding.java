/*
 * Butter Knife binding that assigns the guide screen's ViewPager field from the inflated layout
 * and clears that field again on unbind.
 */
package com.selbelor.beerepair_user.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class MyGuide_A_ViewBinding implements Unbinder {
  private MyGuide_A target;

  @UiThread
  public MyGuide_A_ViewBinding(MyGuide_A target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuide_A_ViewBinding(MyGuide_A target, View source) {
    this.target = target;

    target.inViewpager = Utils.findRequiredViewAsType(source, R.id.in_viewpager, "field 'inViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuide_A target = this.target;
    // A second unbind throws instead of passing silently, because the first unbind has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inViewpager = null;
  }
}
