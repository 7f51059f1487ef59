/*
 * Connects the views of WorkInfo_A's layout to the activity's fields, wires one layout to its
 * click handler, and clears everything again in unbind. The constructor resolves each required id
 * under a root view, casts it to the field's type and assigns it to the target, so a missing or
 * mistyped view fails at construction. Only layAgreeWorker gets a listener, which forwards
 * debounced clicks to target.onViewClicked. That layout's raw View is also stored here, so unbind
 * can remove the listener after nulling the target's fields. unbind may run once; a second call
 * throws.
 */
package com.selbelor.beerepair_user.ui.myPublish;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.widget.bigimg.MessagePicturesLayout2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkInfo_A_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private WorkInfo_A target;

  /**
   * The only view this binding attaches a listener to; it is kept so unbind can detach that
   * listener.
   */
  private View layAgreeWorkerView;

  @UiThread
  public WorkInfo_A_ViewBinding(WorkInfo_A target) {
    // Uses the window's decor view as the lookup root, so the activity must already have its
    // content view set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkInfo_A_ViewBinding(final WorkInfo_A target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.imgHeadWorker = Utils.findRequiredViewAsType(source, R.id.img_head_worker, "field 'imgHeadWorker'", RoundedImageView.class);
    target.tvNameWorker = Utils.findRequiredViewAsType(source, R.id.tv_name_worker, "field 'tvNameWorker'", TextView.class);
    target.layStarWorker = Utils.findRequiredViewAsType(source, R.id.lay_star_worker, "field 'layStarWorker'", LinearLayout.class);
    target.imgBaoWorker = Utils.findRequiredViewAsType(source, R.id.img_bao_worker, "field 'imgBaoWorker'", ImageView.class);
    target.imgQiWorker = Utils.findRequiredViewAsType(source, R.id.img_qi_worker, "field 'imgQiWorker'", ImageView.class);
    target.tvNoteWorker = Utils.findRequiredViewAsType(source, R.id.tv_note_worker, "field 'tvNoteWorker'", TextView.class);
    target.tvOrdercountsWorker = Utils.findRequiredViewAsType(source, R.id.tv_ordercounts_worker, "field 'tvOrdercountsWorker'", TextView.class);
    target.rlvOfferWorker = Utils.findRequiredViewAsType(source, R.id.rlv_offer_worker, "field 'rlvOfferWorker'", RecyclerView.class);
    target.rlvPjWorker = Utils.findRequiredViewAsType(source, R.id.rlv_pj_worker, "field 'rlvPjWorker'", RecyclerView.class);
    target.refreshWorker = Utils.findRequiredViewAsType(source, R.id.refresh_worker, "field 'refreshWorker'", SmartRefreshLayout.class);
    View view;
    // Lookup and cast are split into two steps because the uncast View is also needed for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.lay_agree_worker, "field 'layAgreeWorker' and method 'onViewClicked'");
    target.layAgreeWorker = Utils.castView(view, R.id.lay_agree_worker, "field 'layAgreeWorker'", LinearLayout.class);
    layAgreeWorkerView = view;
    // Debounced clicks are forwarded with the tapped view, so onViewClicked receives which view
    // triggered it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, some field names do not match their ids: tv_base_title_wi and tv_right_ma.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_wi, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_right_ma, "field 'tvBaseRight'", TextView.class);
    target.imgBackLd = Utils.findRequiredViewAsType(source, R.id.img_back_ld, "field 'imgBackLd'", ImageView.class);
    target.imgBaseRight2 = Utils.findRequiredViewAsType(source, R.id.img_base_right2, "field 'imgBaseRight2'", ImageView.class);
    target.imgBaseBack = Utils.findRequiredViewAsType(source, R.id.img_base_back, "field 'imgBaseBack'", ImageView.class);
    target.tvBaseBack = Utils.findRequiredViewAsType(source, R.id.tv_base_back, "field 'tvBaseBack'", TextView.class);
    target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
    target.tvBarBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bar_bottom_line, "field 'tvBarBottomLine'", TextView.class);
    target.layBottomWi = Utils.findRequiredViewAsType(source, R.id.lay_bottom_wi, "field 'layBottomWi'", LinearLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    // The view under this id must be a MessagePicturesLayout2 or a subclass of it, otherwise the
    // cast check throws.
    target.layPhotoOrdersOd = Utils.findRequiredViewAsType(source, R.id.lay_photo_orders_od, "field 'layPhotoOrdersOd'", MessagePicturesLayout2.class);
    target.layOfferinfoWorkerf = Utils.findRequiredViewAsType(source, R.id.lay_offerinfo_workerf, "field 'layOfferinfoWorkerf'", LinearLayout.class);
    // Bound without a cast, so any View type is accepted under this id; the field's type alone
    // decides what the activity can do with it.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvMoneyNoteWi = Utils.findRequiredViewAsType(source, R.id.tv_moneyNote_wi, "field 'tvMoneyNoteWi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a repeated unbind fails the null check
    // and throws IllegalStateException rather than clearing twice.
    WorkInfo_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, including tvBaseTitle and
    // tvBaseRight, so the activity drops its references to the bound views.
    target.imgHeadWorker = null;
    target.tvNameWorker = null;
    target.layStarWorker = null;
    target.imgBaoWorker = null;
    target.imgQiWorker = null;
    target.tvNoteWorker = null;
    target.tvOrdercountsWorker = null;
    target.rlvOfferWorker = null;
    target.rlvPjWorker = null;
    target.refreshWorker = null;
    target.layAgreeWorker = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.imgBackLd = null;
    target.imgBaseRight2 = null;
    target.imgBaseBack = null;
    target.tvBaseBack = null;
    target.layTitlebar = null;
    target.tvBarBottomLine = null;
    target.layBottomWi = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.layPhotoOrdersOd = null;
    target.layOfferinfoWorkerf = null;
    target.statusBarView = null;
    target.tvMoneyNoteWi = null;

    // The listener is removed through the kept reference, since target.layAgreeWorker is already
    // null; this also releases the anonymous listener's reference to the activity.
    layAgreeWorkerView.setOnClickListener(null);
    layAgreeWorkerView = null;
  }
}
