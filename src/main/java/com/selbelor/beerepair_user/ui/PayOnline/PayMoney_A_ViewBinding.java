/*
 * Wires the views of a PayMoney_A screen into that activity's fields and routes clicks on six of
 * them to its onViewClicked method. The constructor looks up each id under one root view and
 * stores the typed view in the target. For clickable ids it also keeps a private copy and attaches
 * a debounced listener. unbind reverses this once: it drops the target, nulls every bound field,
 * then detaches and forgets each listener. A second unbind call throws, so each bind must be
 * paired with at most one unbind.
 */
package com.selbelor.beerepair_user.ui.PayOnline;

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

public class PayMoney_A_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private PayMoney_A target;

  /**
   * Private copies of the clickable views; unbind nulls the target's fields before detaching
   * listeners, so it needs these references to reach the same views.
   */
  private View layCouponPmView;
  private View layZfbPmView;
  private View layWxPmView;
  private View layWalletPmView;
  private View btnPayPmView;
  private View btnReturnMoneyPmView;

  @UiThread
  public PayMoney_A_ViewBinding(PayMoney_A target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMoney_A_ViewBinding(final PayMoney_A target, View source) {
    this.target = target;

    // Reused for each clickable id: fetched as a plain View, cast into the target field, kept
    // privately, then given a listener.
    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so the layout and the fields must match.
    target.tvMoney1Pm = Utils.findRequiredViewAsType(source, R.id.tv_money1_pm, "field 'tvMoney1Pm'", TextView.class);
    target.tvCouponPm = Utils.findRequiredViewAsType(source, R.id.tv_coupon_pm, "field 'tvCouponPm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_coupon_pm, "field 'layCouponPm' and method 'onViewClicked'");
    target.layCouponPm = Utils.castView(view, R.id.lay_coupon_pm, "field 'layCouponPm'", LinearLayout.class);
    layCouponPmView = view;
    // The debounced listener ignores rapid repeat taps, so a quick double tap reaches
    // onViewClicked once; the clicked view is passed on so the target can tell which id fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney2Pm = Utils.findRequiredViewAsType(source, R.id.tv_money2_pm, "field 'tvMoney2Pm'", TextView.class);
    target.imgZfbPm = Utils.findRequiredViewAsType(source, R.id.img_zfb_pm, "field 'imgZfbPm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_zfb_pm, "field 'layZfbPm' and method 'onViewClicked'");
    target.layZfbPm = Utils.castView(view, R.id.lay_zfb_pm, "field 'layZfbPm'", LinearLayout.class);
    layZfbPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgWxPm = Utils.findRequiredViewAsType(source, R.id.img_wx_pm, "field 'imgWxPm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_wx_pm, "field 'layWxPm' and method 'onViewClicked'");
    target.layWxPm = Utils.castView(view, R.id.lay_wx_pm, "field 'layWxPm'", LinearLayout.class);
    layWxPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgWalletPm = Utils.findRequiredViewAsType(source, R.id.img_wallet_pm, "field 'imgWalletPm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_wallet_pm, "field 'layWalletPm' and method 'onViewClicked'");
    target.layWalletPm = Utils.castView(view, R.id.lay_wallet_pm, "field 'layWalletPm'", LinearLayout.class);
    layWalletPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button shares the same handler as the four option rows above, so the target tells
    // them apart only by the view's id.
    view = Utils.findRequiredView(source, R.id.btn_pay_pm, "field 'btnPayPm' and method 'onViewClicked'");
    target.btnPayPm = Utils.castView(view, R.id.btn_pay_pm, "field 'btnPayPm'", Button.class);
    btnPayPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields bound from here on get no listener, except the return-money button bound last.
    target.tvmoney1name = Utils.findRequiredViewAsType(source, R.id.tv_money1_name, "field 'tvmoney1name'", TextView.class);
    target.ll_layview = Utils.findRequiredViewAsType(source, R.id.ll_layview, "field 'll_layview'", LinearLayout.class);
    target.layPayTypeTextPm = Utils.findRequiredViewAsType(source, R.id.lay_paytypetext_pm, "field 'layPayTypeTextPm'", LinearLayout.class);
    target.layPaytypePm = Utils.findRequiredViewAsType(source, R.id.lay_paytype_pm, "field 'layPaytypePm'", LinearLayout.class);
    target.layDingmoneyPm = Utils.findRequiredViewAsType(source, R.id.lay_dingmoney_pm, "field 'layDingmoneyPm'", LinearLayout.class);
    target.tvDingmoneyPm = Utils.findRequiredViewAsType(source, R.id.tv_dingmoney_pm, "field 'tvDingmoneyPm'", TextView.class);
    target.lay_returnmoney_pm = Utils.findRequiredViewAsType(source, R.id.lay_returnmoney_pm, "field 'lay_returnmoney_pm'", LinearLayout.class);
    target.tvReturnMoneyPm = Utils.findRequiredViewAsType(source, R.id.tv_returnmoney_pm, "field 'tvReturnMoneyPm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_returnmoney_pm, "field 'btnReturnMoneyPm' and method 'onViewClicked'");
    target.btnReturnMoneyPm = Utils.castView(view, R.id.btn_returnmoney_pm, "field 'btnReturnMoneyPm'", Button.class);
    btnReturnMoneyPmView = view;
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
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    PayMoney_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney1Pm = null;
    target.tvCouponPm = null;
    target.layCouponPm = null;
    target.tvMoney2Pm = null;
    target.imgZfbPm = null;
    target.layZfbPm = null;
    target.imgWxPm = null;
    target.layWxPm = null;
    target.imgWalletPm = null;
    target.layWalletPm = null;
    target.btnPayPm = null;
    target.tvmoney1name = null;
    target.ll_layview = null;
    target.layPayTypeTextPm = null;
    target.layPaytypePm = null;
    target.layDingmoneyPm = null;
    target.tvDingmoneyPm = null;
    target.lay_returnmoney_pm = null;
    target.tvReturnMoneyPm = null;
    target.btnReturnMoneyPm = null;

    // Removing each listener drops the anonymous object that captured the activity, so these views
    // stop referring to it.
    layCouponPmView.setOnClickListener(null);
    layCouponPmView = null;
    layZfbPmView.setOnClickListener(null);
    layZfbPmView = null;
    layWxPmView.setOnClickListener(null);
    layWxPmView = null;
    layWalletPmView.setOnClickListener(null);
    layWalletPmView = null;
    btnPayPmView.setOnClickListener(null);
    btnPayPmView = null;
    btnReturnMoneyPmView.setOnClickListener(null);
    btnReturnMoneyPmView = null;
  }
}
