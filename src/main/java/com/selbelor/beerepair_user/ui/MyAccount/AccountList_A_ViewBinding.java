/*
 * Looks up the three views AccountList_A uses, stores them in its fields, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. Each lookup
 * throws if the id is absent or the view has another type. unbind nulls target first, so a second
 * call throws IllegalStateException instead of clearing twice.
 */
package com.selbelor.beerepair_user.ui.MyAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selbelor.beerepair_user.R;

public class AccountList_A_ViewBinding implements Unbinder {
  private AccountList_A target;

  @UiThread
  public AccountList_A_ViewBinding(AccountList_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountList_A_ViewBinding(AccountList_A target, View source) {
    this.target = target;

    target.rlvAl = Utils.findRequiredViewAsType(source, R.id.rlv_al, "field 'rlvAl'", RecyclerView.class);
    target.tvEmptyAl = Utils.findRequiredViewAsType(source, R.id.tv_empty_al, "field 'tvEmptyAl'", TextView.class);
    target.refreshAl = Utils.findRequiredViewAsType(source, R.id.refresh_al, "field 'refreshAl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountList_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvAl = null;
    target.tvEmptyAl = null;
    target.refreshAl = null;
  }
}
