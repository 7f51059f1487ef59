/*
 * Connects a ReceiptGet_A activity to the views of its layout, and undoes that link on request.
 * The constructor looks up each view by its resource id under a root view and stores it in a field
 * of the activity. For eight of those views it also attaches a click listener that forwards to the
 * activity's onViewClicked. Those eight views are also kept in this object's own fields, so that
 * unbind can detach their listeners later. unbind may be called at most once after construction; a
 * second call throws.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class ReceiptGet_A_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private ReceiptGet_A target;

  /**
   * Each of these holds a view that got a click listener, so unbind can clear that listener
   * without going back through the activity's fields.
   */
  private View tvOnlineRgView;
  private View tvPagerRgView;
  private View layCompanyRgView;
  private View layPersonRgView;
  private View layZfbRgView;
  private View layWxRgView;
  private View btnSubmitRgView;
  private View layReceiveads1RgView;

  /**
   * Uses the window's decor view as the root of the search, so every id must resolve somewhere in
   * the activity's whole window.
   */
  @UiThread
  public ReceiptGet_A_ViewBinding(ReceiptGet_A target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout order. If a required id is missing, or its view has the wrong type, the
   * library throws an IllegalStateException whose message includes the quoted description. Binding
   * then stops partway, and the fields set before that point stay set.
   */
  @UiThread
  public ReceiptGet_A_ViewBinding(final ReceiptGet_A target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view between the lookup, the cast into the
    // activity field and the listener registration.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_online_rg, "field 'tvOnlineRg' and method 'onViewClicked'");
    target.tvOnlineRg = Utils.castView(view, R.id.tv_online_rg, "field 'tvOnlineRg'", TextView.class);
    tvOnlineRgView = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // it posts after a click. All eight clickable views share the same handler, which can tell
    // them apart only by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pager_rg, "field 'tvPagerRg' and method 'onViewClicked'");
    target.tvPagerRg = Utils.castView(view, R.id.tv_pager_rg, "field 'tvPagerRg'", TextView.class);
    tvPagerRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_company_rg, "field 'layCompanyRg' and method 'onViewClicked'");
    target.layCompanyRg = Utils.castView(view, R.id.lay_company_rg, "field 'layCompanyRg'", LinearLayout.class);
    layCompanyRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_person_rg, "field 'layPersonRg' and method 'onViewClicked'");
    target.layPersonRg = Utils.castView(view, R.id.lay_person_rg, "field 'layPersonRg'", LinearLayout.class);
    layPersonRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here to the next clickable one are only looked up and cast. They get no listener,
    // so they have no field of their own in this class.
    target.etTopRg = Utils.findRequiredViewAsType(source, R.id.et_top_rg, "field 'etTopRg'", EditText.class);
    target.etNumRg = Utils.findRequiredViewAsType(source, R.id.et_num_rg, "field 'etNumRg'", EditText.class);
    target.etNoteRg = Utils.findRequiredViewAsType(source, R.id.et_note_rg, "field 'etNoteRg'", EditText.class);
    target.tvMoneyRg = Utils.findRequiredViewAsType(source, R.id.tv_money_rg, "field 'tvMoneyRg'", TextView.class);
    target.etEmailRg = Utils.findRequiredViewAsType(source, R.id.et_email_rg, "field 'etEmailRg'", EditText.class);
    target.layEmainRg = Utils.findRequiredViewAsType(source, R.id.lay_emain_rg, "field 'layEmainRg'", LinearLayout.class);
    target.etReceivenameRg = Utils.findRequiredViewAsType(source, R.id.et_receivename_rg, "field 'etReceivenameRg'", EditText.class);
    target.etReceivetelRg = Utils.findRequiredViewAsType(source, R.id.et_receivetel_rg, "field 'etReceivetelRg'", EditText.class);
    target.tvReceiveads1Rg = Utils.findRequiredViewAsType(source, R.id.tv_receiveads1_rg, "field 'tvReceiveads1Rg'", TextView.class);
    target.etReceiveads2Rg = Utils.findRequiredViewAsType(source, R.id.et_receiveads2_rg, "field 'etReceiveads2Rg'", EditText.class);
    target.tvZfbmoneyRg = Utils.findRequiredViewAsType(source, R.id.tv_zfbmoney_rg, "field 'tvZfbmoneyRg'", TextView.class);
    target.imgZfbRg = Utils.findRequiredViewAsType(source, R.id.img_zfb_rg, "field 'imgZfbRg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_zfb_rg, "field 'layZfbRg' and method 'onViewClicked'");
    target.layZfbRg = Utils.castView(view, R.id.lay_zfb_rg, "field 'layZfbRg'", LinearLayout.class);
    layZfbRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWxmoneyRg = Utils.findRequiredViewAsType(source, R.id.tv_wxmoney_rg, "field 'tvWxmoneyRg'", TextView.class);
    target.imgWxRg = Utils.findRequiredViewAsType(source, R.id.img_wx_rg, "field 'imgWxRg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_wx_rg, "field 'layWxRg' and method 'onViewClicked'");
    target.layWxRg = Utils.castView(view, R.id.lay_wx_rg, "field 'layWxRg'", LinearLayout.class);
    layWxRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layAdsmoneyRg = Utils.findRequiredViewAsType(source, R.id.lay_adsmoney_rg, "field 'layAdsmoneyRg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_rg, "field 'btnSubmitRg' and method 'onViewClicked'");
    target.btnSubmitRg = Utils.castView(view, R.id.btn_submit_rg, "field 'btnSubmitRg'", Button.class);
    btnSubmitRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCompanyRg = Utils.findRequiredViewAsType(source, R.id.img_company_rg, "field 'imgCompanyRg'", ImageView.class);
    target.imgPersonRg = Utils.findRequiredViewAsType(source, R.id.img_person_rg, "field 'imgPersonRg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_receiveads1_rg, "field 'layReceiveads1Rg' and method 'onViewClicked'");
    target.layReceiveads1Rg = Utils.castView(view, R.id.lay_receiveads1_rg, "field 'layReceiveads1Rg'", LinearLayout.class);
    layReceiveads1RgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTopRg = Utils.findRequiredViewAsType(source, R.id.lay_top_rg, "field 'layTopRg'", LinearLayout.class);
    target.layTopallRg = Utils.findRequiredViewAsType(source, R.id.lay_topall_rg, "field 'layTopallRg'", LinearLayout.class);
  }

  /**
   * Clears every reference the constructor set, so the activity's view fields and the views'
   * listeners no longer point at each other once the layout is discarded.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceiptGet_A target = this.target;
    // A second call finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the check above fails on any later call; the local copy
    // keeps the activity reachable for the rest of this method.
    this.target = null;

    target.tvOnlineRg = null;
    target.tvPagerRg = null;
    target.layCompanyRg = null;
    target.layPersonRg = null;
    target.etTopRg = null;
    target.etNumRg = null;
    target.etNoteRg = null;
    target.tvMoneyRg = null;
    target.etEmailRg = null;
    target.layEmainRg = null;
    target.etReceivenameRg = null;
    target.etReceivetelRg = null;
    target.tvReceiveads1Rg = null;
    target.etReceiveads2Rg = null;
    target.tvZfbmoneyRg = null;
    target.imgZfbRg = null;
    target.layZfbRg = null;
    target.tvWxmoneyRg = null;
    target.imgWxRg = null;
    target.layWxRg = null;
    target.layAdsmoneyRg = null;
    target.btnSubmitRg = null;
    target.imgCompanyRg = null;
    target.imgPersonRg = null;
    target.layReceiveads1Rg = null;
    target.layTopRg = null;
    target.layTopallRg = null;

    // The anonymous listeners capture the activity, so each one is removed from its view before
    // the view reference is dropped. Otherwise a view kept elsewhere would still hold the
    // activity.
    tvOnlineRgView.setOnClickListener(null);
    tvOnlineRgView = null;
    tvPagerRgView.setOnClickListener(null);
    tvPagerRgView = null;
    layCompanyRgView.setOnClickListener(null);
    layCompanyRgView = null;
    layPersonRgView.setOnClickListener(null);
    layPersonRgView = null;
    layZfbRgView.setOnClickListener(null);
    layZfbRgView = null;
    layWxRgView.setOnClickListener(null);
    layWxRgView = null;
    btnSubmitRgView.setOnClickListener(null);
    btnSubmitRgView = null;
    layReceiveads1RgView.setOnClickListener(null);
    layReceiveads1RgView = null;
  }
}
