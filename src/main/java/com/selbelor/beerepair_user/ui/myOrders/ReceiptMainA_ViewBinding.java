/*
 * Binds the six views of a ReceiptMainA screen into that activity's fields and clears them again
 * on unbind. The one-argument constructor searches under the window's decor view, while the
 * two-argument form searches any given root. Each lookup is required, so a layout lacking one of
 * these ids fails at bind time instead of leaving a null field.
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

public class ReceiptMainA_ViewBinding implements Unbinder {
  private ReceiptMainA target;

  @UiThread
  public ReceiptMainA_ViewBinding(ReceiptMainA target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptMainA_ViewBinding(ReceiptMainA target, View source) {
    this.target = target;

    target.rlvReceipt = Utils.findRequiredViewAsType(source, R.id.rlv_receipt, "field 'rlvReceipt'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.refreshReceipt = Utils.findRequiredViewAsType(source, R.id.refresh_receipt, "field 'refreshReceipt'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptMainA target = this.target;
    // unbind may run only once, because target is nulled before the fields are cleared, so a
    // repeated call lands on this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvReceipt = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.refreshReceipt = null;
  }
}
