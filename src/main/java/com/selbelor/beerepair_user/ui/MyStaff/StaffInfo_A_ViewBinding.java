/*
 * Binds StaffInfo_A's view fields to the views in its layout and routes clicks on the call and
 * delete views to onViewClicked. The constructor must run after the activity has set its content
 * view, since every lookup is required and fails when its id is absent. unbind then clears the
 * fields and listeners, and it may be called only once.
 */
package com.selbelor.beerepair_user.ui.MyStaff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class StaffInfo_A_ViewBinding implements Unbinder {
  private StaffInfo_A target;

  /**
   * The two clickable views are kept here so unbind can still detach their listeners after the
   * target's own fields have been nulled.
   */
  private View layCallSiView;
  private View tvDelSiView;

  @UiThread
  public StaffInfo_A_ViewBinding(StaffInfo_A target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffInfo_A_ViewBinding(final StaffInfo_A target, View source) {
    this.target = target;

    View view;
    target.layCardAc = Utils.findRequiredViewAsType(source, R.id.lay_card_ac, "field 'layCardAc'", CardView.class);
    view = Utils.findRequiredView(source, R.id.lay_call_si, "field 'layCallSi' and method 'onViewClicked'");
    target.layCallSi = Utils.castView(view, R.id.lay_call_si, "field 'layCallSi'", FrameLayout.class);
    layCallSiView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_si, "field 'tvDelSi' and method 'onViewClicked'");
    target.tvDelSi = Utils.castView(view, R.id.tv_del_si, "field 'tvDelSi'", TextView.class);
    tvDelSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUsernameSi = Utils.findRequiredViewAsType(source, R.id.tv_username_si, "field 'tvUsernameSi'", TextView.class);
    target.tvFirstnaemSi = Utils.findRequiredViewAsType(source, R.id.tv_firstnaem_si, "field 'tvFirstnaemSi'", TextView.class);
    target.tvUsertelSi = Utils.findRequiredViewAsType(source, R.id.tv_usertel_si, "field 'tvUsertelSi'", TextView.class);
    target.tvUseradsSi = Utils.findRequiredViewAsType(source, R.id.tv_userads_si, "field 'tvUseradsSi'", TextView.class);
    target.tvUsernoteSi = Utils.findRequiredViewAsType(source, R.id.tv_usernote_si, "field 'tvUsernoteSi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffInfo_A target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layCardAc = null;
    target.layCallSi = null;
    target.tvDelSi = null;
    target.tvUsernameSi = null;
    target.tvFirstnaemSi = null;
    target.tvUsertelSi = null;
    target.tvUseradsSi = null;
    target.tvUsernoteSi = null;

    layCallSiView.setOnClickListener(null);
    layCallSiView = null;
    tvDelSiView.setOnClickListener(null);
    tvDelSiView = null;
  }
}
