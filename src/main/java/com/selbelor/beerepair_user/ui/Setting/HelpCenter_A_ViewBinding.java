/*
 * Binds a HelpCenter_A screen to its layout. The FAQ and company rows are found by ID under the
 * root view and stored in the activity's fields. Each row gets a debouncing listener that calls
 * onViewClicked with the tapped view. Unbind nulls the fields, removes both listeners, and throws
 * if called again.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class HelpCenter_A_ViewBinding implements Unbinder {
  private HelpCenter_A target;

  private View layFaqHcView;

  private View layCompanyHcView;

  @UiThread
  public HelpCenter_A_ViewBinding(HelpCenter_A target) {
    // Takes the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenter_A_ViewBinding(final HelpCenter_A target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lay_faq_hc, "field 'layFaqHc' and method 'onViewClicked'");
    target.layFaqHc = Utils.castView(view, R.id.lay_faq_hc, "field 'layFaqHc'", LinearLayout.class);
    layFaqHcView = view;
    // Passing the clicked view lets onViewClicked choose the WebType from its ID. The debouncing
    // wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_company_hc, "field 'layCompanyHc' and method 'onViewClicked'");
    target.layCompanyHc = Utils.castView(view, R.id.lay_company_hc, "field 'layCompanyHc'", LinearLayout.class);
    layCompanyHcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenter_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layFaqHc = null;
    target.layCompanyHc = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // here.
    layFaqHcView.setOnClickListener(null);
    layFaqHcView = null;
    layCompanyHcView.setOnClickListener(null);
    layCompanyHcView = null;
  }
}
