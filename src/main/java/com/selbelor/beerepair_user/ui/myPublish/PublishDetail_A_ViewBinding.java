/*
 * Connects the views of PublishDetail_A's layout to the activity's fields and wires two of them to
 * its click handler, then undoes all of it in unbind. The constructor looks up each required view
 * by id under a root view, casts it to the field's type and stores it on the target. The cancel
 * button and the back image both get a debouncing listener that forwards to the same
 * target.onViewClicked. Their raw View references are kept here, so unbind can detach those
 * listeners after the target's fields have been nulled. Calling unbind a second time throws.
 */
package com.selbelor.beerepair_user.ui.myPublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.widget.bigimg.MessagePicturesLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishDetail_A_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; a null value marks the bindings as already
   * cleared.
   */
  private PublishDetail_A target;

  /**
   * Kept as a plain View so unbind can still reach the button after target.btnCancelPd has been
   * set to null.
   */
  private View btnCancelPdView;

  private View imgBaseBackView;

  @UiThread
  public PublishDetail_A_ViewBinding(PublishDetail_A target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this binding is created, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDetail_A_ViewBinding(final PublishDetail_A target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is not found under source or the view is
    // not of the given class; the quoted text names the field in that error message.
    target.tvOrdertimePd = Utils.findRequiredViewAsType(source, R.id.tv_ordertime_pd, "field 'tvOrdertimePd'", TextView.class);
    target.tvTypePd = Utils.findRequiredViewAsType(source, R.id.tv_type_pd, "field 'tvTypePd'", TextView.class);
    target.tvStatePd = Utils.findRequiredViewAsType(source, R.id.tv_state_pd, "field 'tvStatePd'", TextView.class);
    target.tvDescribePd = Utils.findRequiredViewAsType(source, R.id.tv_describe_pd, "field 'tvDescribePd'", TextView.class);
    target.tvAdsPd = Utils.findRequiredViewAsType(source, R.id.tv_ads_pd, "field 'tvAdsPd'", TextView.class);
    target.tvServicetimePd = Utils.findRequiredViewAsType(source, R.id.tv_servicetime_pd, "field 'tvServicetimePd'", TextView.class);
    View view;
    // Lookup and cast are split into two steps here because the uncast View is also needed to
    // attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel_pd, "field 'btnCancelPd' and method 'onViewClicked'");
    target.btnCancelPd = Utils.castView(view, R.id.btn_cancel_pd, "field 'btnCancelPd'", Button.class);
    btnCancelPdView = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs, and passes the
    // clicked view on, which is how the shared handler learns which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkscountsPd = Utils.findRequiredViewAsType(source, R.id.tv_workscounts_pd, "field 'tvWorkscountsPd'", TextView.class);
    target.rlvPd = Utils.findRequiredViewAsType(source, R.id.rlv_pd, "field 'rlvPd'", RecyclerView.class);
    target.layWorksPd = Utils.findRequiredViewAsType(source, R.id.lay_works_pd, "field 'layWorksPd'", LinearLayout.class);
    target.refreshPd = Utils.findRequiredViewAsType(source, R.id.refresh_pd, "field 'refreshPd'", SmartRefreshLayout.class);
    target.layPhotoPd = Utils.findRequiredViewAsType(source, R.id.lay_photo_pd, "field 'layPhotoPd'", MessagePicturesLayout.class);
    target.tvBaseTitleWi = Utils.findRequiredViewAsType(source, R.id.tv_base_title_wi, "field 'tvBaseTitleWi'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.imgBaseRight = Utils.findRequiredViewAsType(source, R.id.img_base_right, "field 'imgBaseRight'", ImageView.class);
    target.imgBaseRight2 = Utils.findRequiredViewAsType(source, R.id.img_base_right2, "field 'imgBaseRight2'", ImageView.class);
    // The back image goes through the same two steps and the same shared onViewClicked handler as
    // the cancel button.
    view = Utils.findRequiredView(source, R.id.img_base_back, "field 'imgBaseBack' and method 'onViewClicked'");
    target.imgBaseBack = Utils.castView(view, R.id.img_base_back, "field 'imgBaseBack'", ImageView.class);
    imgBaseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseBack = Utils.findRequiredViewAsType(source, R.id.tv_base_back, "field 'tvBaseBack'", TextView.class);
    target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
    target.tvBarBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bar_bottom_line, "field 'tvBarBottomLine'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before anything is cleared, so a second unbind
    // fails the null check and throws instead of running the clearing twice.
    PublishDetail_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrdertimePd = null;
    target.tvTypePd = null;
    target.tvStatePd = null;
    target.tvDescribePd = null;
    target.tvAdsPd = null;
    target.tvServicetimePd = null;
    target.btnCancelPd = null;
    target.tvWorkscountsPd = null;
    target.rlvPd = null;
    target.layWorksPd = null;
    target.refreshPd = null;
    target.layPhotoPd = null;
    target.tvBaseTitleWi = null;
    target.tvBaseRight = null;
    target.imgBaseRight = null;
    target.imgBaseRight2 = null;
    target.imgBaseBack = null;
    target.tvBaseBack = null;
    target.layTitlebar = null;
    target.tvBarBottomLine = null;
    target.toolbar = null;

    // Listeners are removed through the kept references, because the target fields are already
    // null; this also drops each anonymous listener's hold on the activity.
    btnCancelPdView.setOnClickListener(null);
    btnCancelPdView = null;
    imgBaseBackView.setOnClickListener(null);
    imgBaseBackView = null;
  }
}
