/*
 * Connects Register_A's annotated fields to views in its layout and sends clicks on six of them to
 * onViewClicked. The one-argument constructor searches the activity's decor view; the two-argument
 * one finds each required id, casts it, and installs a DebouncingOnClickListener on the clickable
 * views, keeping them so unbind can detach them. unbind nulls all fifteen fields and six
 * listeners, and a second call throws IllegalStateException.
 */
package com.selbelor.beerepair_user.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class Register_A_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also acts as the flag that the bindings are
   * still live.
   */
  private Register_A target;

  /**
   * Clickable views are held here apart from the target fields so unbind can still remove their
   * listeners after the fields are nulled.
   */
  private View tvGetyzmRegView;
  private View layPwShowRegView;
  private View btnRegView;
  private View layProtocolView;
  private View tvAboutRegisterView;
  private View imgCompanyphotoRegisterView;

  @UiThread
  public Register_A_ViewBinding(Register_A target) {
    // Uses the decor view as the search root, so every bound id must exist in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_A_ViewBinding(final Register_A target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view is the wrong type; the quoted text names the field
    // in the resulting error.
    target.etTelReg = Utils.findRequiredViewAsType(source, R.id.et_tel_reg, "field 'etTelReg'", EditText.class);
    target.etYzmReg = Utils.findRequiredViewAsType(source, R.id.et_yzm_reg, "field 'etYzmReg'", EditText.class);
    // findRequiredView and castView are split so the same View can be assigned to the field and
    // also given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_getyzm_reg, "field 'tvGetyzmReg' and method 'onViewClicked'");
    target.tvGetyzmReg = Utils.castView(view, R.id.tv_getyzm_reg, "field 'tvGetyzmReg'", TextView.class);
    tvGetyzmRegView = view;
    // The debouncing listener drops clicks that come in quick succession and forwards the rest to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwReg = Utils.findRequiredViewAsType(source, R.id.et_pw_reg, "field 'etPwReg'", EditText.class);
    target.imgPwShowReg = Utils.findRequiredViewAsType(source, R.id.img_pw_show_reg, "field 'imgPwShowReg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_pw_show_reg, "field 'layPwShowReg' and method 'onViewClicked'");
    target.layPwShowReg = Utils.castView(view, R.id.lay_pw_show_reg, "field 'layPwShowReg'", FrameLayout.class);
    layPwShowRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onViewClicked'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
    btnRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_protocol, "field 'layProtocol' and method 'onViewClicked'");
    target.layProtocol = Utils.castView(view, R.id.lay_protocol, "field 'layProtocol'", LinearLayout.class);
    layProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'cbRegister'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_about_register, "field 'tvAboutRegister' and method 'onViewClicked'");
    target.tvAboutRegister = Utils.castView(view, R.id.tv_about_register, "field 'tvAboutRegister'", TextView.class);
    tvAboutRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCompanynumRegister = Utils.findRequiredViewAsType(source, R.id.et_companynum_register, "field 'etCompanynumRegister'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_companyphoto_register, "field 'imgCompanyphotoRegister' and method 'onViewClicked'");
    target.imgCompanyphotoRegister = Utils.castView(view, R.id.img_companyphoto_register, "field 'imgCompanyphotoRegister'", ImageView.class);
    imgCompanyphotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layCompanyRegister = Utils.findRequiredViewAsType(source, R.id.lay_company_register, "field 'layCompanyRegister'", LinearLayout.class);
    target.etCompanynameRegister = Utils.findRequiredViewAsType(source, R.id.et_companyname_register, "field 'etCompanynameRegister'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register_A target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so any later call hits the guard above.
    this.target = null;

    target.etTelReg = null;
    target.etYzmReg = null;
    target.tvGetyzmReg = null;
    target.etPwReg = null;
    target.imgPwShowReg = null;
    target.layPwShowReg = null;
    target.btnReg = null;
    target.tvProtocol = null;
    target.layProtocol = null;
    target.cbRegister = null;
    target.tvAboutRegister = null;
    target.etCompanynumRegister = null;
    target.imgCompanyphotoRegister = null;
    target.layCompanyRegister = null;
    target.etCompanynameRegister = null;

    // Detaching each listener stops the retained views from calling back into the activity after
    // unbinding.
    tvGetyzmRegView.setOnClickListener(null);
    tvGetyzmRegView = null;
    layPwShowRegView.setOnClickListener(null);
    layPwShowRegView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
    layProtocolView.setOnClickListener(null);
    layProtocolView = null;
    tvAboutRegisterView.setOnClickListener(null);
    tvAboutRegisterView = null;
    imgCompanyphotoRegisterView.setOnClickListener(null);
    imgCompanyphotoRegisterView = null;
  }
}
