/*
 * Assigns SelectLables_A's view fields by looking up each required ID in a source view, which is
 * either the activity's decor view or one passed in, and casting it to the field's type. unbind
 * nulls the same fields and can run only once.
 */
package com.selbelor.beerepair_user.ui.SecondBranch;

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
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class SelectLables_A_ViewBinding implements Unbinder {
  private SelectLables_A target;

  @UiThread
  public SelectLables_A_ViewBinding(SelectLables_A target) {
    // The decor view spans the whole window, so IDs anywhere in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLables_A_ViewBinding(SelectLables_A target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing or the view has a
    // different type.
    target.indicatorSl = Utils.findRequiredViewAsType(source, R.id.indicator_sl, "field 'indicatorSl'", ScrollIndicatorView.class);
    target.rlvSl2 = Utils.findRequiredViewAsType(source, R.id.rlv_sl2, "field 'rlvSl2'", RecyclerView.class);
    target.rlvSl3 = Utils.findRequiredViewAsType(source, R.id.rlv_sl3, "field 'rlvSl3'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyClick = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tvEmptyClick'", TextView.class);
    target.layTotalEmpty = Utils.findRequiredViewAsType(source, R.id.lay_total_empty, "field 'layTotalEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLables_A target = this.target;
    // target is cleared on the first call, so a second unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.indicatorSl = null;
    target.rlvSl2 = null;
    target.rlvSl3 = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyClick = null;
    target.layTotalEmpty = null;
  }
}
