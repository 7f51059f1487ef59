/*
 * Binds the six views ReceiptHistory_A uses for its list, its empty state and its refresh
 * container, and clears them again in unbind. Each lookup throws IllegalStateException, with the
 * quoted description, if the id is missing or the view has another type. No listeners are
 * attached, so unbind only resets fields.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceiptHistory_A_ViewBinding implements Unbinder {
  private ReceiptHistory_A target;

  /**
   * Searches the activity's whole window, starting from its decor view.
   */
  @UiThread
  public ReceiptHistory_A_ViewBinding(ReceiptHistory_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptHistory_A_ViewBinding(ReceiptHistory_A target, View source) {
    this.target = target;

    target.rlvReceipth = Utils.findRequiredViewAsType(source, R.id.rlv_receipth, "field 'rlvReceipth'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.refreshReceipth = Utils.findRequiredViewAsType(source, R.id.refresh_receipth, "field 'refreshReceipth'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptHistory_A target = this.target;
    // A second unbind finds target null and throws before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvReceipth = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.refreshReceipth = null;
  }
}
