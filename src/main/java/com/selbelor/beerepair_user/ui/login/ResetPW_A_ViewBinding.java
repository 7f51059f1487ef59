/*
 * Attaches the views of ResetPW_A's layout to its fields and sends clicks on four of them to
 * onViewClicked; unbind undoes both. The one-argument constructor searches the window's decor
 * view, while the other takes any root view. Every lookup is required, so a missing view or one of
 * the wrong type fails at bind time with a message naming the field. The four clickable views are
 * kept here only so unbind can detach their listeners.
 */
package com.selbelor.beerepair_user.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class ResetPW_A_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ResetPW_A target;

  private View tvGetyzmRpView;

  private View layPw1ShowRpView;

  private View layPw2ShowRpView;

  private View btnRegView;

  @UiThread
  public ResetPW_A_ViewBinding(ResetPW_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPW_A_ViewBinding(final ResetPW_A target, View source) {
    this.target = target;

    target.etTelRp = Utils.findRequiredViewAsType(source, R.id.et_tel_rp, "field 'etTelRp'", EditText.class);
    target.etYzmRp = Utils.findRequiredViewAsType(source, R.id.et_yzm_rp, "field 'etYzmRp'", EditText.class);
    // Found as a plain View first because it serves both the field and the click listener, then
    // cast for the field.
    View view = Utils.findRequiredView(source, R.id.tv_getyzm_rp, "field 'tvGetyzmRp' and method 'onViewClicked'");
    target.tvGetyzmRp = Utils.castView(view, R.id.tv_getyzm_rp, "field 'tvGetyzmRp'", TextView.class);
    tvGetyzmRpView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPw1Rp = Utils.findRequiredViewAsType(source, R.id.et_pw1_rp, "field 'etPw1Rp'", EditText.class);
    target.imgPw1ShowRp = Utils.findRequiredViewAsType(source, R.id.img_pw1_show_rp, "field 'imgPw1ShowRp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_pw1_show_rp, "field 'layPw1ShowRp' and method 'onViewClicked'");
    target.layPw1ShowRp = Utils.castView(view, R.id.lay_pw1_show_rp, "field 'layPw1ShowRp'", FrameLayout.class);
    layPw1ShowRpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPw2Rp = Utils.findRequiredViewAsType(source, R.id.et_pw2_rp, "field 'etPw2Rp'", EditText.class);
    target.imgPw2ShowRp = Utils.findRequiredViewAsType(source, R.id.img_pw2_show_rp, "field 'imgPw2ShowRp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_pw2_show_rp, "field 'layPw2ShowRp' and method 'onViewClicked'");
    target.layPw2ShowRp = Utils.castView(view, R.id.lay_pw2_show_rp, "field 'layPw2ShowRp'", FrameLayout.class);
    layPw2ShowRpView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later call fail with IllegalStateException instead of
    // clearing the fields a second time.
    ResetPW_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding the views after unbinding.
    target.etTelRp = null;
    target.etYzmRp = null;
    target.tvGetyzmRp = null;
    target.etPw1Rp = null;
    target.imgPw1ShowRp = null;
    target.layPw1ShowRp = null;
    target.etPw2Rp = null;
    target.imgPw2ShowRp = null;
    target.layPw2ShowRp = null;
    target.btnReg = null;

    // Removing each listener drops that anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    tvGetyzmRpView.setOnClickListener(null);
    tvGetyzmRpView = null;
    layPw1ShowRpView.setOnClickListener(null);
    layPw1ShowRpView = null;
    layPw2ShowRpView.setOnClickListener(null);
    layPw2ShowRpView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
  }
}
