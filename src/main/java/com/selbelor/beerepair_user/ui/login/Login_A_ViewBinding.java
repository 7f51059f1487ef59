/*
 * Connects thirteen Login_A fields to views in the login layout and routes clicks on eight of them
 * to the single onViewClicked method, which must branch on the clicked view. Those eight are back,
 * password visibility, reset password, login, register and the three other-login areas. Views that
 * only need a field use findRequiredViewAsType. Clickable ones are found, cast and also stored in
 * a matching field of this class so unbind can detach their listeners. unbind then nulls every
 * activity field and listener reference, and a second call throws.
 */
package com.selbelor.beerepair_user.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class Login_A_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how unbind detects a repeated call.
   */
  private Login_A target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener.
   */
  private View layBackLoginView;
  private View layPwShowView;
  private View tvResetpwLoginView;
  private View btnLoginView;
  private View tvRegisterLoginView;
  private View layWxLoginView;
  private View layQqLoginView;
  private View layAlipayLoginView;

  @UiThread
  public Login_A_ViewBinding(Login_A target) {
    // Looks up views in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_A_ViewBinding(final Login_A target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time with the field named in the
    // message, rather than failing later on a click.
    view = Utils.findRequiredView(source, R.id.lay_back_login, "field 'layBackLogin' and method 'onViewClicked'");
    target.layBackLogin = Utils.castView(view, R.id.lay_back_login, "field 'layBackLogin'", FrameLayout.class);
    layBackLoginView = view;
    // Debounced: a second click arriving right after the first is dropped, so, for instance, a
    // quick double tap on the login button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are only assigned to fields. No local reference is needed because there
    // is no listener to detach.
    target.layToptitleLogin = Utils.findRequiredViewAsType(source, R.id.lay_toptitle_login, "field 'layToptitleLogin'", LinearLayout.class);
    target.etTelLogin = Utils.findRequiredViewAsType(source, R.id.et_tel_login, "field 'etTelLogin'", EditText.class);
    target.etPwLogin = Utils.findRequiredViewAsType(source, R.id.et_pw_login, "field 'etPwLogin'", EditText.class);
    target.imgPwShow = Utils.findRequiredViewAsType(source, R.id.img_pw_show, "field 'imgPwShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_pw_show, "field 'layPwShow' and method 'onViewClicked'");
    target.layPwShow = Utils.castView(view, R.id.lay_pw_show, "field 'layPwShow'", FrameLayout.class);
    layPwShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resetpw_login, "field 'tvResetpwLogin' and method 'onViewClicked'");
    target.tvResetpwLogin = Utils.castView(view, R.id.tv_resetpw_login, "field 'tvResetpwLogin'", TextView.class);
    tvResetpwLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'tvRegisterLogin' and method 'onViewClicked'");
    target.tvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'tvRegisterLogin'", TextView.class);
    tvRegisterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container for other login ways is only bound; each of the three areas after it gets its
    // own click listener.
    target.layOtherloginLogin = Utils.findRequiredViewAsType(source, R.id.lay_otherlogin_login, "field 'layOtherloginLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_wx_login, "field 'layWxLogin' and method 'onViewClicked'");
    target.layWxLogin = Utils.castView(view, R.id.lay_wx_login, "field 'layWxLogin'", LinearLayout.class);
    layWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_qq_login, "field 'layQqLogin' and method 'onViewClicked'");
    target.layQqLogin = Utils.castView(view, R.id.lay_qq_login, "field 'layQqLogin'", LinearLayout.class);
    layQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_alipay_login, "field 'layAlipayLogin' and method 'onViewClicked'");
    target.layAlipayLogin = Utils.castView(view, R.id.lay_alipay_login, "field 'layAlipayLogin'", LinearLayout.class);
    layAlipayLoginView = view;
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
    Login_A target = this.target;
    // Fails fast when unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields set in the constructor are cleared here, so the activity no longer
    // points at views from this layout.
    target.layBackLogin = null;
    target.layToptitleLogin = null;
    target.etTelLogin = null;
    target.etPwLogin = null;
    target.imgPwShow = null;
    target.layPwShow = null;
    target.tvResetpwLogin = null;
    target.btnLogin = null;
    target.tvRegisterLogin = null;
    target.layOtherloginLogin = null;
    target.layWxLogin = null;
    target.layQqLogin = null;
    target.layAlipayLogin = null;

    // Each listener is removed before its reference is dropped; otherwise the views would keep the
    // activity reachable through the anonymous listener classes.
    layBackLoginView.setOnClickListener(null);
    layBackLoginView = null;
    layPwShowView.setOnClickListener(null);
    layPwShowView = null;
    tvResetpwLoginView.setOnClickListener(null);
    tvResetpwLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterLoginView.setOnClickListener(null);
    tvRegisterLoginView = null;
    layWxLoginView.setOnClickListener(null);
    layWxLoginView = null;
    layQqLoginView.setOnClickListener(null);
    layQqLoginView = null;
    layAlipayLoginView.setOnClickListener(null);
    layAlipayLoginView = null;
  }
}
