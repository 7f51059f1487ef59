/*
 * Fills currtActList_A's six view fields by looking each one up under a root view by id and
 * casting it, and clears them again in unbind; no listeners are attached here.
 */
package com.selbelor.beerepair_user.ui.currtActivity;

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

public class currtActList_A_ViewBinding implements Unbinder {
  private currtActList_A target;

  @UiThread
  public currtActList_A_ViewBinding(currtActList_A target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has a different class, and the message
   * names the field, so a broken layout fails at bind time.
   */
  @UiThread
  public currtActList_A_ViewBinding(currtActList_A target, View source) {
    this.target = target;

    // The id rlv_act is bound to the field rlvAl, and refresh_al to refreshAl. Renaming an id
    // means changing it here and in the matching @BindView together.
    target.rlvAl = Utils.findRequiredViewAsType(source, R.id.rlv_act, "field 'rlvAl'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
    target.refreshAl = Utils.findRequiredViewAsType(source, R.id.refresh_al, "field 'refreshAl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target before nulling the fields, so a repeated unbind fails at the null check
    // instead of running again.
    currtActList_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvAl = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
    target.refreshAl = null;
  }
}
