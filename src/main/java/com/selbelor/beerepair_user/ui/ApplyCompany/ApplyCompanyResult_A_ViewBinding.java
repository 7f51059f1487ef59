/*
 * Binds the result screen's views by ID onto the activity's fields and wires the resubmit button
 * to onViewClicked. unbind undoes both. Each lookup throws an exception naming the field when the
 * ID is absent or has the wrong type, so the layout must contain all seven views.
 */
package com.selbelor.beerepair_user.ui.ApplyCompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class ApplyCompanyResult_A_ViewBinding implements Unbinder {
  private ApplyCompanyResult_A target;

  private View btnResubmitAcrView;

  /**
   * Searches the whole window's view tree, so it must run after setContentView has inflated the
   * layout.
   */
  @UiThread
  public ApplyCompanyResult_A_ViewBinding(ApplyCompanyResult_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCompanyResult_A_ViewBinding(final ApplyCompanyResult_A target, View source) {
    this.target = target;

    target.imgTagAcr = Utils.findRequiredViewAsType(source, R.id.img_tag_acr, "field 'imgTagAcr'", ImageView.class);
    target.tvTagAcr = Utils.findRequiredViewAsType(source, R.id.tv_tag_acr, "field 'tvTagAcr'", TextView.class);
    target.laySuccessAcr = Utils.findRequiredViewAsType(source, R.id.lay_success_acr, "field 'laySuccessAcr'", LinearLayout.class);
    target.tvReasonAcr = Utils.findRequiredViewAsType(source, R.id.tv_reason_acr, "field 'tvReasonAcr'", TextView.class);
    target.layFailAcr = Utils.findRequiredViewAsType(source, R.id.lay_fail_acr, "field 'layFailAcr'", LinearLayout.class);
    // The button is fetched once as a plain View and then cast. The same object serves as the
    // field value and as the listener holder kept for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_resubmit_acr, "field 'btnResubmitAcr' and method 'onViewClicked'");
    target.btnResubmitAcr = Utils.castView(view, R.id.btn_resubmit_acr, "field 'btnResubmitAcr'", Button.class);
    btnResubmitAcrView = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, so a quick double tap starts the form once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSuccessAcr = Utils.findRequiredViewAsType(source, R.id.tv_success_acr, "field 'tvSuccessAcr'", TextView.class);
  }

  /**
   * A second call throws, because target is already null. Clearing the fields and the listener
   * releases every reference back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyCompanyResult_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTagAcr = null;
    target.tvTagAcr = null;
    target.laySuccessAcr = null;
    target.tvReasonAcr = null;
    target.layFailAcr = null;
    target.btnResubmitAcr = null;
    target.tvSuccessAcr = null;

    btnResubmitAcrView.setOnClickListener(null);
    btnResubmitAcrView = null;
  }
}
