/*
 * Connects MainActivity's view fields to the widgets of its inflated layout and sends clicks on
 * twenty of those widgets to the activity's single onViewClicked handler. The constructor looks up
 * each id under a root view, casts the widget to the field's declared type and assigns it into the
 * activity. For each clickable widget it also keeps the view in a local field and attaches a
 * debouncing listener. unbind reverses both steps: it clears the activity's fields and detaches
 * every stored listener. It must follow construction exactly once, because the target field is
 * both the link to the activity and the flag that makes a second call fail.
 */
package com.selbelor.beerepair_user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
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

import com.amap.api.maps2d.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.widget.MyCardView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Implements Unbinder so the activity can hold this object and release all bindings through one
 * unbind call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which sets it to null so
   * that a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Each ...View field keeps a widget that received a click listener, so that unbind can remove
   * that listener later. These fields are not read anywhere else in this class.
   */
  private View layPersonMainView;
  private View layCityMainView;
  private View layMsgMainView;
  private View btnSubmitMainView;
  private View layBottomMainView;
  private View layStarMainView;
  private View layPersoninfoMainView;
  private View layMyordersMainView;
  private View layMypublishMainView;
  private View layMyaccountMainView;
  private View layMymsgMainView;
  private View layMycouponMainView;
  private View layUpgradeMainView;
  private View layMystaffMainView;
  private View layShareMainView;
  private View laySettingMainView;
  private View tvFeedbackMainView;
  private View layMykefumainView;
  private View imgTotalLablesMainView;
  /**
   * ll_currentAct is the one clickable widget with no matching activity field, so this reference
   * is the only handle this class has to it.
   */
  private View llCurrentActView;

  /**
   * Convenience form for the activity itself. It uses the window's decor view as the search root,
   * so every id in the window's hierarchy can be reached. The content view must already be set, or
   * the required lookups below fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable widget. It holds the found view long enough to cast it into the
    // activity field, store it in the matching ...View field and attach the listener.
    View view;
    // A view that only needs a reference is found and cast in one call, and no listener is
    // attached to it.
    target.imgTopbarMain = Utils.findRequiredViewAsType(source, R.id.img_topbar_main, "field 'imgTopbarMain'", ImageView.class);
    // The description names both the field and the method, so the error for a missing view reports
    // both uses of it.
    view = Utils.findRequiredView(source, R.id.lay_person_main, "field 'layPersonMain' and method 'onViewClicked'");
    // castView checks the widget found above against FrameLayout before the assignment. A mismatch
    // throws and names layPersonMain.
    target.layPersonMain = Utils.castView(view, R.id.lay_person_main, "field 'layPersonMain'", FrameLayout.class);
    // Stored so that unbind can clear this listener, since the activity field alone is not used
    // for that.
    layPersonMainView = view;
    // DebouncingOnClickListener forwards a tap to doClick but ignores further taps until it
    // re-enables itself on the main thread. A quick double tap therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable widget shares this one handler. The activity has to tell the widgets
        // apart from p0, for example by its id, because p0 is the widget that was tapped.
        target.onViewClicked(p0);
      }
    });
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_city_main, "field 'layCityMain' and method 'onViewClicked'");
    target.layCityMain = Utils.castView(view, R.id.lay_city_main, "field 'layCityMain'", LinearLayout.class);
    layCityMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_msg_main, "field 'layMsgMain' and method 'onViewClicked'");
    target.layMsgMain = Utils.castView(view, R.id.lay_msg_main, "field 'layMsgMain'", FrameLayout.class);
    layMsgMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layTvmsgMain and layMsgMain are separate widgets, and only layMsgMain gets a listener.
    target.layTvmsgMain = Utils.findRequiredViewAsType(source, R.id.lay_tvmsg_main, "field 'layTvmsgMain'", FrameLayout.class);
    target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
    target.tvBarBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bar_bottom_line, "field 'tvBarBottomLine'", TextView.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", Toolbar.class);
    target.layBaseTotal = Utils.findRequiredViewAsType(source, R.id.lay_base_total, "field 'layBaseTotal'", LinearLayout.class);
    target.topindicaSr = Utils.findRequiredViewAsType(source, R.id.topindica_sr, "field 'topindicaSr'", ScrollIndicatorView.class);
    // Only the map reference is bound here. Nothing in this class forwards lifecycle calls to the
    // map.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvAdsMain = Utils.findRequiredViewAsType(source, R.id.tv_ads_main, "field 'tvAdsMain'", TextView.class);
    target.layAdsMain = Utils.findRequiredViewAsType(source, R.id.lay_ads_main, "field 'layAdsMain'", LinearLayout.class);
    target.tvTypeMain = Utils.findRequiredViewAsType(source, R.id.tv_type_main, "field 'tvTypeMain'", TextView.class);
    target.tvExpendMain = Utils.findRequiredViewAsType(source, R.id.tv_expend_main, "field 'tvExpendMain'", TextView.class);
    target.layExpendMain = Utils.findRequiredViewAsType(source, R.id.lay_expend_main, "field 'layExpendMain'", FrameLayout.class);
    // Each lookup searches from source on its own, so no block depends on an earlier one. A block
    // can be moved as long as unbind still clears the same set.
    view = Utils.findRequiredView(source, R.id.btn_submit_main, "field 'btnSubmitMain' and method 'onViewClicked'");
    target.btnSubmitMain = Utils.castView(view, R.id.btn_submit_main, "field 'btnSubmitMain'", Button.class);
    btnSubmitMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bottom_main, "field 'layBottomMain' and method 'onViewClicked'");
    target.layBottomMain = Utils.castView(view, R.id.lay_bottom_main, "field 'layBottomMain'", LinearLayout.class);
    layBottomMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The casts check against MyCardView and RoundedImageView, so the layout must declare these
    // classes or their subclasses at these ids.
    target.layCardMain = Utils.findRequiredViewAsType(source, R.id.lay_card_main, "field 'layCardMain'", MyCardView.class);
    target.imgHeadMain = Utils.findRequiredViewAsType(source, R.id.img_head_main, "field 'imgHeadMain'", RoundedImageView.class);
    target.tvNameMain = Utils.findRequiredViewAsType(source, R.id.tv_name_main, "field 'tvNameMain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_star_main, "field 'layStarMain' and method 'onViewClicked'");
    target.layStarMain = Utils.castView(view, R.id.lay_star_main, "field 'layStarMain'", LinearLayout.class);
    layStarMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_personinfo_main, "field 'layPersoninfoMain' and method 'onViewClicked'");
    target.layPersoninfoMain = Utils.castView(view, R.id.lay_personinfo_main, "field 'layPersoninfoMain'", LinearLayout.class);
    layPersoninfoMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_myorders_main, "field 'layMyordersMain' and method 'onViewClicked'");
    target.layMyordersMain = Utils.castView(view, R.id.lay_myorders_main, "field 'layMyordersMain'", LinearLayout.class);
    layMyordersMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mypublish_main, "field 'layMypublishMain' and method 'onViewClicked'");
    target.layMypublishMain = Utils.castView(view, R.id.lay_mypublish_main, "field 'layMypublishMain'", LinearLayout.class);
    layMypublishMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_myaccount_main, "field 'layMyaccountMain' and method 'onViewClicked'");
    target.layMyaccountMain = Utils.castView(view, R.id.lay_myaccount_main, "field 'layMyaccountMain'", LinearLayout.class);
    layMyaccountMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mymsg_main, "field 'layMymsgMain' and method 'onViewClicked'");
    target.layMymsgMain = Utils.castView(view, R.id.lay_mymsg_main, "field 'layMymsgMain'", LinearLayout.class);
    layMymsgMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mycoupon_main, "field 'layMycouponMain' and method 'onViewClicked'");
    target.layMycouponMain = Utils.castView(view, R.id.lay_mycoupon_main, "field 'layMycouponMain'", LinearLayout.class);
    layMycouponMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_upgrade_main, "field 'layUpgradeMain' and method 'onViewClicked'");
    target.layUpgradeMain = Utils.castView(view, R.id.lay_upgrade_main, "field 'layUpgradeMain'", LinearLayout.class);
    layUpgradeMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mystaff_main, "field 'layMystaffMain' and method 'onViewClicked'");
    target.layMystaffMain = Utils.castView(view, R.id.lay_mystaff_main, "field 'layMystaffMain'", LinearLayout.class);
    layMystaffMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share_main, "field 'layShareMain' and method 'onViewClicked'");
    target.layShareMain = Utils.castView(view, R.id.lay_share_main, "field 'layShareMain'", LinearLayout.class);
    layShareMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setting_main, "field 'laySettingMain' and method 'onViewClicked'");
    target.laySettingMain = Utils.castView(view, R.id.lay_setting_main, "field 'laySettingMain'", LinearLayout.class);
    laySettingMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_main, "field 'tvFeedbackMain' and method 'onViewClicked'");
    target.tvFeedbackMain = Utils.castView(view, R.id.tv_feedback_main, "field 'tvFeedbackMain'", TextView.class);
    tvFeedbackMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These nine bindings are reference-only. They get no listener and so need no ...View field,
    // and unbind only nulls their activity fields.
    target.layLeftMain = Utils.findRequiredViewAsType(source, R.id.lay_left_main, "field 'layLeftMain'", LinearLayout.class);
    target.layDrawerMain = Utils.findRequiredViewAsType(source, R.id.lay_drawer_main, "field 'layDrawerMain'", DrawerLayout.class);
    target.layRootmain = Utils.findRequiredViewAsType(source, R.id.lay_rootmain, "field 'layRootmain'", LinearLayout.class);
    target.layFuckmaskMian = Utils.findRequiredViewAsType(source, R.id.lay_fuckmask_mian, "field 'layFuckmaskMian'", LinearLayout.class);
    target.imgMsgtagMain = Utils.findRequiredViewAsType(source, R.id.img_msgtag_main, "field 'imgMsgtagMain'", ImageView.class);
    target.imgMsgtag2Main = Utils.findRequiredViewAsType(source, R.id.img_msgtag2_main, "field 'imgMsgtag2Main'", ImageView.class);
    target.tvCountsItemmsg = Utils.findRequiredViewAsType(source, R.id.tv_counts_itemmsg, "field 'tvCountsItemmsg'", TextView.class);
    target.tvCounts2Itemmsg = Utils.findRequiredViewAsType(source, R.id.tv_counts2_itemmsg, "field 'tvCounts2Itemmsg'", TextView.class);
    target.layMsgallMain = Utils.findRequiredViewAsType(source, R.id.lay_msgall_main, "field 'layMsgallMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_mykefu_main, "field 'layMykefumain' and method 'onViewClicked'");
    target.layMykefumain = Utils.castView(view, R.id.lay_mykefu_main, "field 'layMykefumain'", LinearLayout.class);
    layMykefumainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the id img_total_lables_main fills the field layTotalLablesMain, while the stored
    // reference is named imgTotalLablesMainView. Renaming either side means keeping the
    // constructor and unbind in step.
    view = Utils.findRequiredView(source, R.id.img_total_lables_main, "field 'layTotalLablesMain' and method 'onViewClicked'");
    target.layTotalLablesMain = Utils.castView(view, R.id.img_total_lables_main, "field 'layTotalLablesMain'", ImageView.class);
    imgTotalLablesMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click handler is bound for ll_currentAct. The description names no field, and the
    // view is kept only in llCurrentActView.
    view = Utils.findRequiredView(source, R.id.ll_currentAct, "method 'onViewClicked'");
    llCurrentActView = view;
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
    // target is copied to a local before the field is cleared, so the lines below can still reach
    // the activity.
    MainActivity target = this.target;
    // Guards against a second call. After the first unbind, target is null, so calling again
    // throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means this object no longer refers to the activity, even if a later
    // line throws.
    this.target = null;

    // Nulls every activity field assigned in the constructor, so the activity stops holding these
    // widgets after unbind. ll_currentAct has no field and so has no line in this list.
    target.imgTopbarMain = null;
    target.layPersonMain = null;
    target.tvTitleMain = null;
    target.layCityMain = null;
    target.layMsgMain = null;
    target.layTvmsgMain = null;
    target.layTitlebar = null;
    target.tvBarBottomLine = null;
    target.toolbarMain = null;
    target.layBaseTotal = null;
    target.topindicaSr = null;
    target.mMapView = null;
    target.tvAdsMain = null;
    target.layAdsMain = null;
    target.tvTypeMain = null;
    target.tvExpendMain = null;
    target.layExpendMain = null;
    target.btnSubmitMain = null;
    target.layBottomMain = null;
    target.layCardMain = null;
    target.imgHeadMain = null;
    target.tvNameMain = null;
    target.layStarMain = null;
    target.layPersoninfoMain = null;
    target.layMyordersMain = null;
    target.layMypublishMain = null;
    target.layMyaccountMain = null;
    target.layMymsgMain = null;
    target.layMycouponMain = null;
    target.layUpgradeMain = null;
    target.layMystaffMain = null;
    target.layShareMain = null;
    target.laySettingMain = null;
    target.tvFeedbackMain = null;
    target.layLeftMain = null;
    target.layDrawerMain = null;
    target.layRootmain = null;
    target.layFuckmaskMian = null;
    target.imgMsgtagMain = null;
    target.imgMsgtag2Main = null;
    target.tvCountsItemmsg = null;
    target.tvCounts2Itemmsg = null;
    target.layMsgallMain = null;
    target.layMykefumain = null;
    target.layTotalLablesMain = null;

    // Detaches each listener before dropping the reference to its view. Every anonymous listener
    // captures target, so a view that kept its listener would still reach the activity.
    layPersonMainView.setOnClickListener(null);
    layPersonMainView = null;
    layCityMainView.setOnClickListener(null);
    layCityMainView = null;
    layMsgMainView.setOnClickListener(null);
    layMsgMainView = null;
    btnSubmitMainView.setOnClickListener(null);
    btnSubmitMainView = null;
    layBottomMainView.setOnClickListener(null);
    layBottomMainView = null;
    layStarMainView.setOnClickListener(null);
    layStarMainView = null;
    layPersoninfoMainView.setOnClickListener(null);
    layPersoninfoMainView = null;
    layMyordersMainView.setOnClickListener(null);
    layMyordersMainView = null;
    layMypublishMainView.setOnClickListener(null);
    layMypublishMainView = null;
    layMyaccountMainView.setOnClickListener(null);
    layMyaccountMainView = null;
    layMymsgMainView.setOnClickListener(null);
    layMymsgMainView = null;
    layMycouponMainView.setOnClickListener(null);
    layMycouponMainView = null;
    layUpgradeMainView.setOnClickListener(null);
    layUpgradeMainView = null;
    layMystaffMainView.setOnClickListener(null);
    layMystaffMainView = null;
    layShareMainView.setOnClickListener(null);
    layShareMainView = null;
    laySettingMainView.setOnClickListener(null);
    laySettingMainView = null;
    tvFeedbackMainView.setOnClickListener(null);
    tvFeedbackMainView = null;
    layMykefumainView.setOnClickListener(null);
    layMykefumainView = null;
    imgTotalLablesMainView.setOnClickListener(null);
    imgTotalLablesMainView = null;
    // Last of twenty pairs, one for each ...View field. Any new clickable binding needs a pair
    // here too, or its listener stays attached.
    llCurrentActView.setOnClickListener(null);
    llCurrentActView = null;
  }
}
