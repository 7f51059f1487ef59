/*
 * Connects the receipt detail screen's views to fields of its ReceiptDetail_A target and
 * disconnects them later. The constructor finds each view by id under a root view, assigns it to
 * the target, and forwards taps on the order-info row to target.onViewClicked. unbind clears those
 * fields and that listener, and works once per binding.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class ReceiptDetail_A_ViewBinding implements Unbinder {
  private ReceiptDetail_A target;

  /**
   * Kept apart from the target's field so that unbind can still reach the view and remove its
   * click listener after that field is cleared.
   */
  private View layOrderinfoRdView;

  @UiThread
  public ReceiptDetail_A_ViewBinding(ReceiptDetail_A target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptDetail_A_ViewBinding(final ReceiptDetail_A target, View source) {
    this.target = target;

    target.tvAdsRd = Utils.findRequiredViewAsType(source, R.id.tv_ads_rd, "field 'tvAdsRd'", TextView.class);
    target.tvReceivenameRd = Utils.findRequiredViewAsType(source, R.id.tv_receivename_rd, "field 'tvReceivenameRd'", TextView.class);
    target.tvTopRd = Utils.findRequiredViewAsType(source, R.id.tv_top_rd, "field 'tvTopRd'", TextView.class);
    target.tvNumRd = Utils.findRequiredViewAsType(source, R.id.tv_num_rd, "field 'tvNumRd'", TextView.class);
    target.tvNoteRd = Utils.findRequiredViewAsType(source, R.id.tv_note_rd, "field 'tvNoteRd'", TextView.class);
    target.tvMoneyRd = Utils.findRequiredViewAsType(source, R.id.tv_money_rd, "field 'tvMoneyRd'", TextView.class);
    target.tvPostageRd = Utils.findRequiredViewAsType(source, R.id.tv_postage_rd, "field 'tvPostageRd'", TextView.class);
    target.tvApplytimeRd = Utils.findRequiredViewAsType(source, R.id.tv_applytime_rd, "field 'tvApplytimeRd'", TextView.class);
    target.tvStateRd = Utils.findRequiredViewAsType(source, R.id.tv_state_rd, "field 'tvStateRd'", TextView.class);
    target.tvOrderinfoRd = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_rd, "field 'tvOrderinfoRd'", TextView.class);
    target.tvOrdertimeRd = Utils.findRequiredViewAsType(source, R.id.tv_ordertime_rd, "field 'tvOrdertimeRd'", TextView.class);
    // The row is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and reused for the listener; an absent id makes the lookup fail with this
    // description.
    View view = Utils.findRequiredView(source, R.id.lay_orderinfo_rd, "field 'layOrderinfoRd' and method 'onViewClicked'");
    target.layOrderinfoRd = Utils.castView(view, R.id.lay_orderinfo_rd, "field 'layOrderinfoRd'", LinearLayout.class);
    layOrderinfoRdView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach
    // target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layReceiveinfoRd = Utils.findRequiredViewAsType(source, R.id.lay_receiveinfo_rd, "field 'layReceiveinfoRd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptDetail_A target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdsRd = null;
    target.tvReceivenameRd = null;
    target.tvTopRd = null;
    target.tvNumRd = null;
    target.tvNoteRd = null;
    target.tvMoneyRd = null;
    target.tvPostageRd = null;
    target.tvApplytimeRd = null;
    target.tvStateRd = null;
    target.tvOrderinfoRd = null;
    target.tvOrdertimeRd = null;
    target.layOrderinfoRd = null;
    target.layReceiveinfoRd = null;

    // Detaching the listener drops the anonymous listener, which holds the target, from the view.
    layOrderinfoRdView.setOnClickListener(null);
    layOrderinfoRdView = null;
  }
}
