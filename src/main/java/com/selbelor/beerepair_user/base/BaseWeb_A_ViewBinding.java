/*
 * Looks up the six BaseWeb_A view fields by id, assigns them, and nulls them again on unbind. Each
 * lookup throws if the id is missing or the view has the wrong type, naming the field in the
 * message.
 */
package com.selbelor.beerepair_user.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class BaseWeb_A_ViewBinding implements Unbinder {
  private BaseWeb_A target;

  @UiThread
  public BaseWeb_A_ViewBinding(BaseWeb_A target) {
    // Searching from the decor view requires that setContentView has already run, as
    // BaseWeb_A.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWeb_A_ViewBinding(BaseWeb_A target, View source) {
    this.target = target;
    
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", WebView.class);
    target.tvTitleWeb = Utils.findRequiredViewAsType(source, R.id.tv_title_web, "field 'tvTitleWeb'", TextView.class);
    target.tvTimeWeb = Utils.findRequiredViewAsType(source, R.id.tv_time_web, "field 'tvTimeWeb'", TextView.class);
    target.layTitleWeb = Utils.findRequiredViewAsType(source, R.id.lay_title_web, "field 'layTitleWeb'", LinearLayout.class);
    target.ig_call = Utils.findRequiredViewAsType(source, R.id.ig_call, "field 'ig_call'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWeb_A target = this.target;
    // unbind may run only once; target is cleared first, so a second call throws instead of
    // touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.pb = null;
    target.webBase = null;
    target.tvTitleWeb = null;
    target.tvTimeWeb = null;
    target.layTitleWeb = null;
    target.ig_call = null;
  }
}
