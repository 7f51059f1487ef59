/*
 * Connects a CouponS_A screen to its layout. The constructor looks up each required view by ID
 * under a root view and stores it in the activity's fields. It also gives the two relative layouts
 * click forwarding, and unbind undoes all of this. The clickable views are also kept here, because
 * unbind must still reach them to remove their listeners after the activity's fields are cleared.
 */
package com.selbelor.beerepair_user.ui.PayOnline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponS_A_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Unbind clears it first, so a second call
   * fails at once instead of unbinding twice.
   */
  private CouponS_A target;

  private View rlXianjinView;
  private View rlYouhuiView;

  @UiThread
  public CouponS_A_ViewBinding(CouponS_A target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponS_A_ViewBinding(final CouponS_A target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the ID is missing under source,
    // so binding stops at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_xianjin, "field 'rlXianjin' and method 'onViewClicked'");
    target.rlXianjin = Utils.castView(view, R.id.rl_xianjin, "field 'rlXianjin'", RelativeLayout.class);
    rlXianjinView = view;
    // Both clickable layouts share one handler, onViewClicked, which tells them apart by the
    // clicked view's ID. The debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvCoupon = Utils.findRequiredViewAsType(source, R.id.rlv_coupon, "field 'rlvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_youhui, "field 'rlYouhui' and method 'onViewClicked'");
    target.rlYouhui = Utils.castView(view, R.id.rl_youhui, "field 'rlYouhui'", RelativeLayout.class);
    rlYouhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fol, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponS_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlXianjin = null;
    target.rlvCoupon = null;
    target.rlYouhui = null;
    target.mRefreshLayout = null;
    target.layTotalEmpty = null;
    target.imgEmpty = null;
    target.tvEmpty = null;

    // Removing the listeners lets go of the anonymous listeners, which hold the activity, from
    // views that may outlive it.
    rlXianjinView.setOnClickListener(null);
    rlXianjinView = null;
    rlYouhuiView.setOnClickListener(null);
    rlYouhuiView = null;
  }
}
