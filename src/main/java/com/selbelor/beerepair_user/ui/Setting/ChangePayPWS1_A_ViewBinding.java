/*
 * Ties ChangePayPWS1_A's four view fields to its layout and sends clicks on the get-code view and
 * the next button to onViewClicked. unbind undoes this exactly once.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class ChangePayPWS1_A_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null, the bindings are live.
   */
  private ChangePayPWS1_A target;

  /**
   * Kept so unbind can remove the listener after the activity's field is cleared.
   */
  private View tvGetyzmCppView;

  private View btnCppView;

  @UiThread
  public ChangePayPWS1_A_ViewBinding(ChangePayPWS1_A target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPWS1_A_ViewBinding(final ChangePayPWS1_A target, View source) {
    this.target = target;

    View view;
    target.tvTelCpp = Utils.findRequiredViewAsType(source, R.id.tv_tel_cpp, "field 'tvTelCpp'", TextView.class);
    target.etYzmCpp = Utils.findRequiredViewAsType(source, R.id.et_yzm_cpp, "field 'etYzmCpp'", EditText.class);
    // The view is found once and then both cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_getyzm_cpp, "field 'tvGetyzmCpp' and method 'onViewClicked'");
    target.tvGetyzmCpp = Utils.castView(view, R.id.tv_getyzm_cpp, "field 'tvGetyzmCpp'", TextView.class);
    tvGetyzmCppView = view;
    // Debouncing drops a repeat tap that arrives before the main thread runs again, so a quick
    // double tap requests one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cpp, "field 'btnCpp' and method 'onViewClicked'");
    target.btnCpp = Utils.castView(view, R.id.btn_cpp, "field 'btnCpp'", Button.class);
    btnCppView = view;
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
    ChangePayPWS1_A target = this.target;
    // A second call fails here instead of calling setOnClickListener on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTelCpp = null;
    target.etYzmCpp = null;
    target.tvGetyzmCpp = null;
    target.btnCpp = null;

    // Listeners are removed through this class's own references, because the activity's fields are
    // already null.
    tvGetyzmCppView.setOnClickListener(null);
    tvGetyzmCppView = null;
    btnCppView.setOnClickListener(null);
    btnCppView = null;
  }
}
