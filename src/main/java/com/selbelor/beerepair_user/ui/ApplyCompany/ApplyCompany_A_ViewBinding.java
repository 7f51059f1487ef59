/*
 * Binds the application form's views by ID. Clicks on both the submit button and the help text go
 * to the same onViewClicked, which switches on the clicked view's ID. unbind clears every field
 * and both listeners, and may run only once.
 */
package com.selbelor.beerepair_user.ui.ApplyCompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class ApplyCompany_A_ViewBinding implements Unbinder {
  private ApplyCompany_A target;

  private View btnApplyAcView;

  private View tvCompanyHelpAcView;

  @UiThread
  public ApplyCompany_A_ViewBinding(ApplyCompany_A target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCompany_A_ViewBinding(final ApplyCompany_A target, View source) {
    this.target = target;

    target.etNameAc = Utils.findRequiredViewAsType(source, R.id.et_name_ac, "field 'etNameAc'", EditText.class);
    // The view with ID tv_num_ac is bound as an EditText, so that layout view must be an EditText
    // or a subclass, or binding throws.
    target.etNumAc = Utils.findRequiredViewAsType(source, R.id.tv_num_ac, "field 'etNumAc'", EditText.class);
    target.rlvAc = Utils.findRequiredViewAsType(source, R.id.rlv_ac, "field 'rlvAc'", RecyclerView.class);
    target.layCardAc = Utils.findRequiredViewAsType(source, R.id.lay_card_ac, "field 'layCardAc'", CardView.class);
    View view = Utils.findRequiredView(source, R.id.btn_apply_ac, "field 'btnApplyAc' and method 'onViewClicked'");
    target.btnApplyAc = Utils.castView(view, R.id.btn_apply_ac, "field 'btnApplyAc'", Button.class);
    btnApplyAcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets onViewClicked tell the two click sources apart by ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_help_ac, "field 'tvCompanyHelpAc' and method 'onViewClicked'");
    target.tvCompanyHelpAc = Utils.castView(view, R.id.tv_company_help_ac, "field 'tvCompanyHelpAc'", TextView.class);
    tvCompanyHelpAcView = view;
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
    ApplyCompany_A target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNameAc = null;
    target.etNumAc = null;
    target.rlvAc = null;
    target.layCardAc = null;
    target.btnApplyAc = null;
    target.tvCompanyHelpAc = null;

    // The clickable views are kept in their own fields, so their listeners can still be detached
    // after the target's fields were nulled above.
    btnApplyAcView.setOnClickListener(null);
    btnApplyAcView = null;
    tvCompanyHelpAcView.setOnClickListener(null);
    tvCompanyHelpAcView = null;
  }
}
