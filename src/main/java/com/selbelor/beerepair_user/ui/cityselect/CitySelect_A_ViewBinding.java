/*
 * Binds CitySelect_A's two views, an IndexableLayout and a FrameLayout field named progress, from
 * a root view by id, and clears them again in unbind; no click listeners are attached.
 */
package com.selbelor.beerepair_user.ui.cityselect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CitySelect_A_ViewBinding implements Unbinder {
  private CitySelect_A target;

  @UiThread
  public CitySelect_A_ViewBinding(CitySelect_A target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelect_A_ViewBinding(CitySelect_A target, View source) {
    this.target = target;

    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelect_A target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableLayout = null;
    target.progress = null;
  }
}
