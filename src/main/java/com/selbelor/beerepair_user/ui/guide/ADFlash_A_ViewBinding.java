/*
 * Connects ADFlash_A's image, countdown container and countdown text to their layout views, and
 * sends clicks on all three to the one onViewClicked method, which must tell them apart by view.
 * The constructor fills the activity's fields and keeps its own references to the clickable views.
 * unbind reverses both, clearing the activity fields and removing the listeners, and may run only
 * once.
 */
package com.selbelor.beerepair_user.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class ADFlash_A_ViewBinding implements Unbinder {
  private ADFlash_A target;

  private View imgFlashView;
  private View layTimeFlashView;
  private View tvTimeFlashView;

  @UiThread
  public ADFlash_A_ViewBinding(ADFlash_A target) {
    // Searches the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADFlash_A_ViewBinding(final ADFlash_A target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.img_flash, "field 'imgFlash' and method 'onViewClicked'");
    target.imgFlash = Utils.castView(view, R.id.img_flash, "field 'imgFlash'", ImageView.class);
    imgFlashView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_time_flash, "field 'layTimeFlash' and method 'onViewClicked'");
    target.layTimeFlash = Utils.castView(view, R.id.lay_time_flash, "field 'layTimeFlash'", FrameLayout.class);
    layTimeFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_flash, "field 'tvTimeFlash' and method 'onViewClicked'");
    target.tvTimeFlash = Utils.castView(view, R.id.tv_time_flash, "field 'tvTimeFlash'", TextView.class);
    tvTimeFlashView = view;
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
    ADFlash_A target = this.target;
    // A second unbind fails fast instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFlash = null;
    target.layTimeFlash = null;
    target.tvTimeFlash = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    imgFlashView.setOnClickListener(null);
    imgFlashView = null;
    layTimeFlashView.setOnClickListener(null);
    layTimeFlashView = null;
    tvTimeFlashView.setOnClickListener(null);
    tvTimeFlashView = null;
  }
}
