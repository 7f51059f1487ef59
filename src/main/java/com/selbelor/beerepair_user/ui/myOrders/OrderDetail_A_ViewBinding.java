/*
 * Looks up the views of the order detail screen by resource id and stores each one in a field of
 * an OrderDetail_A. It also attaches debounced click listeners to eleven of those views, and every
 * listener forwards to the single onViewClicked(View) method on the target. The constructor must
 * run after the target's layout is in place. The listener-bearing views are also kept here so that
 * unbind() can detach their listeners. unbind() then clears every target field and may be called
 * only once per binding.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.widget.bigimg.MessagePicturesLayout;

public class OrderDetail_A_ViewBinding implements Unbinder {
  /**
   * Holds the bound target between construction and unbind(); unbind() sets it to null, and a
   * second call detects that null and throws.
   */
  private OrderDetail_A target;

  /**
   * Each "...View" field keeps the plain View that received a click listener, so unbind() can
   * remove that listener even after the typed field on the target has been set to null.
   */
  private View layXyOdView;

  private View layCallOdView;

  private View btnCancelPdView;

  private View imgBaseRightView;

  private View btnComplainPdView;

  private View btnGetPdView;

  private View btnComplain2PdView;

  private View btnDelPdView;

  private View btnPjPdView;

  private View btnPayPdView;

  private View btnComplain0PdView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the window, including
   * the toolbar and title bar, are found. The target's content view must already be set, otherwise
   * the required lookups fail.
   */
  @UiThread
  public OrderDetail_A_ViewBinding(OrderDetail_A target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order; if any required id is absent from source or has the wrong view type,
   * the library throws IllegalStateException and the fields assigned before that point stay set.
   */
  @UiThread
  public OrderDetail_A_ViewBinding(final OrderDetail_A target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets a listener; it holds the untyped view
    // between lookup and cast.
    View view;
    // The quoted description is only used in the exception message when tv_tagqiye_od cannot be
    // found or is not a TextView.
    target.tvTagqiyeOd = Utils.findRequiredViewAsType(source, R.id.tv_tagqiye_od, "field 'tvTagqiyeOd'", TextView.class);
    // Clickable views are found first as a plain View and then cast, because the untyped reference
    // is what gets stored and receives the listener.
    view = Utils.findRequiredView(source, R.id.lay_xy_od, "field 'layXyOd' and method 'onViewClicked'");
    target.layXyOd = Utils.castView(view, R.id.lay_xy_od, "field 'layXyOd'", FrameLayout.class);
    layXyOdView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has finished being handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding forwards here, so onViewClicked has to tell them
        // apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.tvNoumOd = Utils.findRequiredViewAsType(source, R.id.tv_noum_od, "field 'tvNoumOd'", TextView.class);
    target.tvTypeOd = Utils.findRequiredViewAsType(source, R.id.tv_type_od, "field 'tvTypeOd'", TextView.class);
    target.tvNoteOd = Utils.findRequiredViewAsType(source, R.id.tv_note_od, "field 'tvNoteOd'", TextView.class);
    target.tvServicetimeOd = Utils.findRequiredViewAsType(source, R.id.tv_servicetime_od, "field 'tvServicetimeOd'", TextView.class);
    target.tvOrdermoneyOd = Utils.findRequiredViewAsType(source, R.id.tv_ordermoney_od, "field 'tvOrdermoneyOd'", TextView.class);
    target.tvPaymoneyOd = Utils.findRequiredViewAsType(source, R.id.tv_paymoney_od, "field 'tvPaymoneyOd'", TextView.class);
    target.tvCreattimeOd = Utils.findRequiredViewAsType(source, R.id.tv_creattime_od, "field 'tvCreattimeOd'", TextView.class);
    target.tvOrdertimeOd = Utils.findRequiredViewAsType(source, R.id.tv_ordertime_od, "field 'tvOrdertimeOd'", TextView.class);
    target.tvStateOd = Utils.findRequiredViewAsType(source, R.id.tv_state_od, "field 'tvStateOd'", TextView.class);
    target.tvAdsOd = Utils.findRequiredViewAsType(source, R.id.tv_ads_od, "field 'tvAdsOd'", TextView.class);
    target.layPhotoOrdersOd = Utils.findRequiredViewAsType(source, R.id.lay_photo_orders_od, "field 'layPhotoOrdersOd'", MessagePicturesLayout.class);
    target.imgWorkerheadOd = Utils.findRequiredViewAsType(source, R.id.img_workerhead_od, "field 'imgWorkerheadOd'", RoundedImageView.class);
    target.tvWorkercompanyOd = Utils.findRequiredViewAsType(source, R.id.tv_workercompany_od, "field 'tvWorkercompanyOd'", TextView.class);
    target.layStarOd = Utils.findRequiredViewAsType(source, R.id.lay_star_od, "field 'layStarOd'", LinearLayout.class);
    target.tvWorkernoteOd = Utils.findRequiredViewAsType(source, R.id.tv_workernote_od, "field 'tvWorkernoteOd'", TextView.class);
    // Same pattern as lay_xy_od: plain lookup, typed cast into the target field, view kept for
    // unbind(), debounced click routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.lay_call_od, "field 'layCallOd' and method 'onViewClicked'");
    target.layCallOd = Utils.castView(view, R.id.lay_call_od, "field 'layCallOd'", FrameLayout.class);
    layCallOdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Besides the order's own photos at lay_photo_orders_od, the screen has other
    // MessagePicturesLayout galleries at lay_photo_baojia_od, lay_scontentphoto_od and
    // lay_slocalephoto_od, each bound to its own field.
    target.layPhotoBaojiaOd = Utils.findRequiredViewAsType(source, R.id.lay_photo_baojia_od, "field 'layPhotoBaojiaOd'", MessagePicturesLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_pd, "field 'btnCancelPd' and method 'onViewClicked'");
    target.btnCancelPd = Utils.castView(view, R.id.btn_cancel_pd, "field 'btnCancelPd'", Button.class);
    btnCancelPdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitleWi = Utils.findRequiredViewAsType(source, R.id.tv_base_title_wi, "field 'tvBaseTitleWi'", TextView.class);
    // Of the title bar views, only img_base_right gets a click listener; img_base_right2,
    // img_base_back and tv_base_back are bound as fields only.
    view = Utils.findRequiredView(source, R.id.img_base_right, "field 'imgBaseRight' and method 'onViewClicked'");
    target.imgBaseRight = Utils.castView(view, R.id.img_base_right, "field 'imgBaseRight'", ImageView.class);
    imgBaseRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBaseRight2 = Utils.findRequiredViewAsType(source, R.id.img_base_right2, "field 'imgBaseRight2'", ImageView.class);
    target.imgBaseBack = Utils.findRequiredViewAsType(source, R.id.img_base_back, "field 'imgBaseBack'", ImageView.class);
    target.tvBaseBack = Utils.findRequiredViewAsType(source, R.id.tv_base_back, "field 'tvBaseBack'", TextView.class);
    target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
    target.tvBarBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bar_bottom_line, "field 'tvBarBottomLine'", TextView.class);
    // Bound as the support library Toolbar type, so the view with id toolbar must be an
    // android.support.v7.widget.Toolbar or a subclass, or the cast fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_complain_pd, "field 'btnComplainPd' and method 'onViewClicked'");
    target.btnComplainPd = Utils.castView(view, R.id.btn_complain_pd, "field 'btnComplainPd'", Button.class);
    btnComplainPdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_pd, "field 'btnGetPd' and method 'onViewClicked'");
    target.btnGetPd = Utils.castView(view, R.id.btn_get_pd, "field 'btnGetPd'", Button.class);
    btnGetPdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complain2_pd, "field 'btnComplain2Pd' and method 'onViewClicked'");
    target.btnComplain2Pd = Utils.castView(view, R.id.btn_complain2_pd, "field 'btnComplain2Pd'", Button.class);
    btnComplain2PdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container views such as lay_over_pd, lay_scontent_od and lay_slocale_od are bound without
    // listeners, so the target can only show, hide or fill them.
    target.layOverPd = Utils.findRequiredViewAsType(source, R.id.lay_over_pd, "field 'layOverPd'", LinearLayout.class);
    target.layScontentphotoOd = Utils.findRequiredViewAsType(source, R.id.lay_scontentphoto_od, "field 'layScontentphotoOd'", MessagePicturesLayout.class);
    target.layScontentOd = Utils.findRequiredViewAsType(source, R.id.lay_scontent_od, "field 'layScontentOd'", LinearLayout.class);
    target.laySlocalephotoOd = Utils.findRequiredViewAsType(source, R.id.lay_slocalephoto_od, "field 'laySlocalephotoOd'", MessagePicturesLayout.class);
    target.laySlocaleOd = Utils.findRequiredViewAsType(source, R.id.lay_slocale_od, "field 'laySlocaleOd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_del_pd, "field 'btnDelPd' and method 'onViewClicked'");
    target.btnDelPd = Utils.castView(view, R.id.btn_del_pd, "field 'btnDelPd'", Button.class);
    btnDelPdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pj_pd, "field 'btnPjPd' and method 'onViewClicked'");
    target.btnPjPd = Utils.castView(view, R.id.btn_pj_pd, "field 'btnPjPd'", Button.class);
    btnPjPdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layBaojiaOd = Utils.findRequiredViewAsType(source, R.id.lay_baojia_od, "field 'layBaojiaOd'", LinearLayout.class);
    target.tvOffernoteOd = Utils.findRequiredViewAsType(source, R.id.tv_offernote_od, "field 'tvOffernoteOd'", TextView.class);
    target.layOffernoteOd = Utils.findRequiredViewAsType(source, R.id.lay_offernote_od, "field 'layOffernoteOd'", LinearLayout.class);
    // The pay button gets its own listener; its container lay_pay_pd is bound later as a plain
    // LinearLayout with no listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_pd, "field 'btnPayPd' and method 'onViewClicked'");
    target.btnPayPd = Utils.castView(view, R.id.btn_pay_pd, "field 'btnPayPd'", Button.class);
    btnPayPdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complain0_pd, "field 'btnComplain0Pd' and method 'onViewClicked'");
    target.btnComplain0Pd = Utils.castView(view, R.id.btn_complain0_pd, "field 'btnComplain0Pd'", Button.class);
    btnComplain0PdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layPayPd = Utils.findRequiredViewAsType(source, R.id.lay_pay_pd, "field 'layPayPd'", LinearLayout.class);
    // Last binding; when the constructor returns, every target field listed in unbind() has been
    // assigned.
    target.tvBaseRights = Utils.findRequiredViewAsType(source, R.id.tv_base_rightss, "field 'tvBaseRights'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before clearing it, so the rest of the method can null the
    // target's views after the binding has already been marked as unbound.
    OrderDetail_A target = this.target;
    // A second unbind() finds target already null and throws, because the view references below
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to the view hierarchy; code in the target
    // that touches these fields after unbind() will get a NullPointerException.
    target.tvTagqiyeOd = null;
    target.layXyOd = null;
    target.tvNoumOd = null;
    target.tvTypeOd = null;
    target.tvNoteOd = null;
    target.tvServicetimeOd = null;
    target.tvOrdermoneyOd = null;
    target.tvPaymoneyOd = null;
    target.tvCreattimeOd = null;
    target.tvOrdertimeOd = null;
    target.tvStateOd = null;
    target.tvAdsOd = null;
    target.layPhotoOrdersOd = null;
    target.imgWorkerheadOd = null;
    target.tvWorkercompanyOd = null;
    target.layStarOd = null;
    target.tvWorkernoteOd = null;
    target.layCallOd = null;
    target.layPhotoBaojiaOd = null;
    target.btnCancelPd = null;
    target.tvBaseTitleWi = null;
    target.imgBaseRight = null;
    target.imgBaseRight2 = null;
    target.imgBaseBack = null;
    target.tvBaseBack = null;
    target.layTitlebar = null;
    target.tvBarBottomLine = null;
    target.toolbar = null;
    target.btnComplainPd = null;
    target.btnGetPd = null;
    target.btnComplain2Pd = null;
    target.layOverPd = null;
    target.layScontentphotoOd = null;
    target.layScontentOd = null;
    target.laySlocalephotoOd = null;
    target.laySlocaleOd = null;
    target.btnDelPd = null;
    target.btnPjPd = null;
    target.layBaojiaOd = null;
    target.tvOffernoteOd = null;
    target.layOffernoteOd = null;
    target.btnPayPd = null;
    target.btnComplain0Pd = null;
    target.layPayPd = null;
    target.tvBaseRights = null;

    // Each anonymous listener captures target, so removing it from the view breaks the link from
    // the view back to the target; the saved reference is then cleared too.
    layXyOdView.setOnClickListener(null);
    layXyOdView = null;
    layCallOdView.setOnClickListener(null);
    layCallOdView = null;
    btnCancelPdView.setOnClickListener(null);
    btnCancelPdView = null;
    imgBaseRightView.setOnClickListener(null);
    imgBaseRightView = null;
    btnComplainPdView.setOnClickListener(null);
    btnComplainPdView = null;
    btnGetPdView.setOnClickListener(null);
    btnGetPdView = null;
    btnComplain2PdView.setOnClickListener(null);
    btnComplain2PdView = null;
    btnDelPdView.setOnClickListener(null);
    btnDelPdView = null;
    btnPjPdView.setOnClickListener(null);
    btnPjPdView = null;
    btnPayPdView.setOnClickListener(null);
    btnPayPdView = null;
    // Last of the eleven listener views; after this line the binding holds no references to the
    // target or its views.
    btnComplain0PdView.setOnClickListener(null);
    btnComplain0PdView = null;
  }
}
