/*
 * Connects the view fields of ReceiptOrders_A to its layout and detaches them again. The
 * constructor looks up each field by id and casts it to the field's type. unbind nulls the same
 * fields and allows itself to be called only once.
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

public class ReceiptOrders_A_ViewBinding implements Unbinder {
  private ReceiptOrders_A target;

  @UiThread
  public ReceiptOrders_A_ViewBinding(ReceiptOrders_A target) {
    // With only the activity given, the search for views starts at its window's decor view, so the
    // whole content view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptOrders_A_ViewBinding(ReceiptOrders_A target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // a different type, so layout and field types must stay in step.
    target.rlvRos = Utils.findRequiredViewAsType(source, R.id.rlv_ros, "field 'rlvRos'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.refreshRos = Utils.findRequiredViewAsType(source, R.id.refresh_ros, "field 'refreshRos'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptOrders_A target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvRos = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.refreshRos = null;
  }
}
