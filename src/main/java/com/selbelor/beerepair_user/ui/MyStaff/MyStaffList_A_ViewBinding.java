/*
 * Connects MyStaffList_A to its layout. The two-argument constructor looks up each required view
 * in source, casts it and stores it in the activity's field. It also routes clicks on the add
 * button through a debouncing listener to onViewClicked. unbind reverses this by nulling those
 * fields and detaching the click listener, and it may run only once.
 */
package com.selbelor.beerepair_user.ui.MyStaff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyStaffList_A_ViewBinding implements Unbinder {
  private MyStaffList_A target;

  private View btnAddMslView;

  @UiThread
  public MyStaffList_A_ViewBinding(MyStaffList_A target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStaffList_A_ViewBinding(final MyStaffList_A target, View source) {
    this.target = target;

    View view;
    // The add button is first looked up as a plain View, so the same object can be cast into the
    // field and also kept in btnAddMslView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_msl, "field 'btnAddMsl' and method 'onViewClicked'");
    target.btnAddMsl = Utils.castView(view, R.id.btn_add_msl, "field 'btnAddMsl'", Button.class);
    btnAddMslView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, which limits duplicate
    // launches of the add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlvMsl = Utils.findRequiredViewAsType(source, R.id.rlv_msl, "field 'rlvMsl'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.refreshMsl = Utils.findRequiredViewAsType(source, R.id.refresh_msl, "field 'refreshMsl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStaffList_A target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddMsl = null;
    target.rlvMsl = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.refreshMsl = null;

    // Detaching the listener drops the reference to the activity held by the anonymous listener.
    btnAddMslView.setOnClickListener(null);
    btnAddMslView = null;
  }
}
