/*
 * Butter Knife binding for the phone-binding screen. It finds the two input fields and the two
 * clickable views in the layout, assigns them to the activity's fields, and routes clicks on both
 * clickable views to the activity's single onViewClicked handler. The clickable views are also
 * kept here so unbind can detach their listeners. Unbind clears every field and may be called only
 * once.
 */
package com.selbelor.beerepair_user.ui.login;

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

public class BindTel_A_ViewBinding implements Unbinder {
  private BindTel_A target;

  /**
   * Kept apart from the target's fields so unbind can still reach the view after the target
   * reference is cleared.
   */
  private View tvGetyzmBindView;

  private View btnBindView;

  @UiThread
  public BindTel_A_ViewBinding(BindTel_A target) {
    // Searches from the decor view, so the activity must set its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindTel_A_ViewBinding(final BindTel_A target, View source) {
    this.target = target;

    target.etTelBind = Utils.findRequiredViewAsType(source, R.id.et_tel_bind, "field 'etTelBind'", EditText.class);
    target.etYzmBind = Utils.findRequiredViewAsType(source, R.id.et_yzm_bind, "field 'etYzmBind'", EditText.class);
    View view;
    // Found first as a plain View so the same reference can be cast into the field and also
    // receive the click listener; if the id is missing, an exception is thrown that names this
    // field and method.
    view = Utils.findRequiredView(source, R.id.tv_getyzm_bind, "field 'tvGetyzmBind' and method 'onViewClicked'");
    target.tvGetyzmBind = Utils.castView(view, R.id.tv_getyzm_bind, "field 'tvGetyzmBind'", TextView.class);
    tvGetyzmBindView = view;
    // DebouncingOnClickListener drops a click that follows right after one it has already passed
    // on, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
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
    BindTel_A target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTelBind = null;
    target.etYzmBind = null;
    target.tvGetyzmBind = null;
    target.btnBind = null;

    // Detaching the listeners removes their references to target, so the views no longer call into
    // the activity.
    tvGetyzmBindView.setOnClickListener(null);
    tvGetyzmBindView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
