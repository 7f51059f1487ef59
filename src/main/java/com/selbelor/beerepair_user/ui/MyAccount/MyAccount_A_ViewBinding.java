/*
 * Binds MyAccount_A's views for ButterKnife.bind. The constructor finds each required view under a
 * root view, throws if one is missing, and stores it in the activity's matching field. It also
 * wires four clickable views to onViewClicked through debouncing listeners. unbind clears those
 * fields and listeners and may run only once.
 */
package com.selbelor.beerepair_user.ui.MyAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class MyAccount_A_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind call is detected.
   */
  private MyAccount_A target;

  /**
   * The clickable views are kept so unbind can remove the listeners set on them.
   */
  private View imgBackLdView;
  private View btnRechargeMaView;
  private View btnGetmoneyMaView;
  private View tvRightMaView;

  @UiThread
  public MyAccount_A_ViewBinding(MyAccount_A target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccount_A_ViewBinding(final MyAccount_A target, View source) {
    this.target = target;

    View view;
    // The string is only the description used in the error message when the id is missing.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitleLd = Utils.findRequiredViewAsType(source, R.id.tv_title_ld, "field 'tvTitleLd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back_ld, "field 'imgBackLd' and method 'onViewClicked'");
    target.imgBackLd = Utils.castView(view, R.id.img_back_ld, "field 'imgBackLd'", ImageView.class);
    imgBackLdView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up and cast.
    target.layToobarLd = Utils.findRequiredViewAsType(source, R.id.lay_toobar_ld, "field 'layToobarLd'", RelativeLayout.class);
    target.tvMoneyMa = Utils.findRequiredViewAsType(source, R.id.tv_money_ma, "field 'tvMoneyMa'", TextView.class);
    target.etMoneyMa = Utils.findRequiredViewAsType(source, R.id.et_money_ma, "field 'etMoneyMa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge_ma, "field 'btnRechargeMa' and method 'onViewClicked'");
    target.btnRechargeMa = Utils.castView(view, R.id.btn_recharge_ma, "field 'btnRechargeMa'", Button.class);
    btnRechargeMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getmoney_ma, "field 'btnGetmoneyMa' and method 'onViewClicked'");
    target.btnGetmoneyMa = Utils.castView(view, R.id.btn_getmoney_ma, "field 'btnGetmoneyMa'", Button.class);
    btnGetmoneyMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_ma, "field 'tvRightMa' and method 'onViewClicked'");
    target.tvRightMa = Utils.castView(view, R.id.tv_right_ma, "field 'tvRightMa'", TextView.class);
    tvRightMaView = view;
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
    MyAccount_A target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitleLd = null;
    target.imgBackLd = null;
    target.layToobarLd = null;
    target.tvMoneyMa = null;
    target.etMoneyMa = null;
    target.btnRechargeMa = null;
    target.btnGetmoneyMa = null;
    target.tvRightMa = null;

    // Listeners are removed so the views no longer reference this binding or the activity.
    imgBackLdView.setOnClickListener(null);
    imgBackLdView = null;
    btnRechargeMaView.setOnClickListener(null);
    btnRechargeMaView = null;
    btnGetmoneyMaView.setOnClickListener(null);
    btnGetmoneyMaView = null;
    tvRightMaView.setOnClickListener(null);
    tvRightMaView = null;
  }
}
