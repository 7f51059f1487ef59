/*
 * Connects the twelve views of ReceiptOrderList_A to its fields and routes taps on lay_tag_rl and
 * tv_next_rl to the activity's single onViewClicked, which tells them apart by view id. Only those
 * two views are also kept in fields here, because unbind must still reach them to remove their
 * click listeners after the activity's fields are cleared. The one-argument constructor searches
 * from the window's decor view, and every lookup is required.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceiptOrderList_A_ViewBinding implements Unbinder {
  private ReceiptOrderList_A target;

  private View layTagRlView;

  private View tvNextRlView;

  @UiThread
  public ReceiptOrderList_A_ViewBinding(ReceiptOrderList_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptOrderList_A_ViewBinding(final ReceiptOrderList_A target, View source) {
    this.target = target;

    View view;
    target.rlvRl = Utils.findRequiredViewAsType(source, R.id.rlv_rl, "field 'rlvRl'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.refreshRl = Utils.findRequiredViewAsType(source, R.id.refresh_rl, "field 'refreshRl'", SmartRefreshLayout.class);
    target.imgTagRl = Utils.findRequiredViewAsType(source, R.id.img_tag_rl, "field 'imgTagRl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_tag_rl, "field 'layTagRl' and method 'onViewClicked'");
    // castView checks the found view against FrameLayout, so a different widget type under this id
    // fails at bind time.
    target.layTagRl = Utils.castView(view, R.id.lay_tag_rl, "field 'layTagRl'", FrameLayout.class);
    layTagRlView = view;
    // A debouncing listener ignores a repeat tap until the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTagRl = Utils.findRequiredViewAsType(source, R.id.tv_tag_rl, "field 'tvTagRl'", TextView.class);
    target.tvMoneyRl = Utils.findRequiredViewAsType(source, R.id.tv_money_rl, "field 'tvMoneyRl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_rl, "field 'tvNextRl' and method 'onViewClicked'");
    target.tvNextRl = Utils.castView(view, R.id.tv_next_rl, "field 'tvNextRl'", TextView.class);
    tvNextRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layBottomRl = Utils.findRequiredViewAsType(source, R.id.lay_bottom_rl, "field 'layBottomRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptOrderList_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call hit the guard above.
    this.target = null;

    target.rlvRl = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.refreshRl = null;
    target.imgTagRl = null;
    target.layTagRl = null;
    target.tvTagRl = null;
    target.tvMoneyRl = null;
    target.tvNextRl = null;
    target.layBottomRl = null;

    // Clearing the listeners drops the views' references to the anonymous listeners that hold the
    // activity.
    layTagRlView.setOnClickListener(null);
    layTagRlView = null;
    tvNextRlView.setOnClickListener(null);
    tvNextRlView = null;
  }
}
