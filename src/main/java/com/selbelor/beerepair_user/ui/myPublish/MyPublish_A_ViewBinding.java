/*
 * Connects MyPublish_A's view pager and tab layout fields to its layout and clears them again.
 * Each lookup checks the id and casts to the field type, and unbind may run only once.
 */
package com.selbelor.beerepair_user.ui.myPublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class MyPublish_A_ViewBinding implements Unbinder {
  private MyPublish_A target;

  @UiThread
  public MyPublish_A_ViewBinding(MyPublish_A target) {
    // Without an explicit source view, lookups start at the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublish_A_ViewBinding(MyPublish_A target, View source) {
    this.target = target;

    target.vpMp = Utils.findRequiredViewAsType(source, R.id.vp_mp, "field 'vpMp'", ViewPager.class);
    target.tablayout_mp = Utils.findRequiredViewAsType(source, R.id.tablayout_mp, "field 'tablayout_mp'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublish_A target = this.target;
    // target is nulled before the fields, so calling unbind twice throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMp = null;
    target.tablayout_mp = null;
  }
}
