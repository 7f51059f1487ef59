/*
 * Connects StaffAdd_A to its layout. The two-argument constructor finds each required view in
 * source, casts it and assigns it to the activity's fields. Clicks on both the address row and the
 * submit button go to the single onViewClicked, which switches on the view id. unbind nulls the
 * fields and removes both listeners, and it may run only once.
 */
package com.selbelor.beerepair_user.ui.MyStaff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class StaffAdd_A_ViewBinding implements Unbinder {
  private StaffAdd_A target;

  private View layAdsSaView;

  private View btnAddSaView;

  @UiThread
  public StaffAdd_A_ViewBinding(StaffAdd_A target) {
    // Looks views up from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAdd_A_ViewBinding(final StaffAdd_A target, View source) {
    this.target = target;

    View view;
    target.etNameSa = Utils.findRequiredViewAsType(source, R.id.et_name_sa, "field 'etNameSa'", EditText.class);
    target.etTelSa = Utils.findRequiredViewAsType(source, R.id.et_tel_sa, "field 'etTelSa'", EditText.class);
    target.tvAdsSa = Utils.findRequiredViewAsType(source, R.id.tv_ads_sa, "field 'tvAdsSa'", TextView.class);
    // The address row and the submit button are each kept as plain Views in their own fields, so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.lay_ads_sa, "field 'layAdsSa' and method 'onViewClicked'");
    target.layAdsSa = Utils.castView(view, R.id.lay_ads_sa, "field 'layAdsSa'", LinearLayout.class);
    layAdsSaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can tell the address row from the submit
        // button by id.
        target.onViewClicked(p0);
      }
    });
    target.etNoteSa = Utils.findRequiredViewAsType(source, R.id.et_note_sa, "field 'etNoteSa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_sa, "field 'btnAddSa' and method 'onViewClicked'");
    target.btnAddSa = Utils.castView(view, R.id.btn_add_sa, "field 'btnAddSa'", Button.class);
    btnAddSaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPassSa = Utils.findRequiredViewAsType(source, R.id.tv_pass_sa, "field 'tvPassSa'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffAdd_A target = this.target;
    // Nulling target first means a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNameSa = null;
    target.etTelSa = null;
    target.tvAdsSa = null;
    target.layAdsSa = null;
    target.etNoteSa = null;
    target.btnAddSa = null;
    target.tvPassSa = null;

    // Removing both listeners drops their references to the activity.
    layAdsSaView.setOnClickListener(null);
    layAdsSaView = null;
    btnAddSaView.setOnClickListener(null);
    btnAddSaView = null;
  }
}
