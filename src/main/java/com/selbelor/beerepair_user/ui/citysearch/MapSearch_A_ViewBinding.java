/*
 * Connects a MapSearch_A screen to its layout. The constructor finds each required view under a
 * root view by id, casts it to the expected widget class and stores it in the screen's field. For
 * five containers it also installs a click listener that forwards to target.onViewClicked. Those
 * five views are kept in this object as well, so that unbind can later detach their listeners.
 * unbind must come after the constructor and may run only once; it clears both the screen's fields
 * and this object's own references.
 */
package com.selbelor.beerepair_user.ui.citysearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.selbelor.beerepair_user.R;

public class MapSearch_A_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private MapSearch_A target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the screen's typed
   * fields point to the same objects.
   */
  private View layPersonMainView;
  private View layCityMainView;
  private View layTvmsgMainView;
  private View laySearchMsView;
  private View layClearMsView;

  /**
   * Searches the whole window from its decor view, so the views are found only once the screen's
   * content view has been set.
   */
  @UiThread
  public MapSearch_A_ViewBinding(MapSearch_A target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which each id is searched. A missing id or a view of the wrong class
   * makes Utils throw with the field (and method) named in the message, so a layout change fails
   * here rather than later as a null field.
   */
  @UiThread
  public MapSearch_A_ViewBinding(final MapSearch_A target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first because the same object needs both the typed field
    // and a listener.
    view = Utils.findRequiredView(source, R.id.lay_person_main, "field 'layPersonMain' and method 'onViewClicked'");
    target.layPersonMain = Utils.castView(view, R.id.lay_person_main, "field 'layPersonMain'", FrameLayout.class);
    layPersonMainView = view;
    // The debouncing listener filters rapid repeated clicks. All five clickable views share one
    // handler, target.onViewClicked, which receives the clicked view so it can tell them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.layMsgMain = Utils.findRequiredViewAsType(source, R.id.lay_msg_main, "field 'layMsgMain'", FrameLayout.class);
    target.layTitlebar = Utils.findRequiredViewAsType(source, R.id.lay_titlebar, "field 'layTitlebar'", RelativeLayout.class);
    target.tvBarBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bar_bottom_line, "field 'tvBarBottomLine'", TextView.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", Toolbar.class);
    target.layBaseTotal = Utils.findRequiredViewAsType(source, R.id.lay_base_total, "field 'layBaseTotal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_tvmsg_main, "field 'layTvmsgMain' and method 'onViewClicked'");
    target.layTvmsgMain = Utils.castView(view, R.id.lay_tvmsg_main, "field 'layTvmsgMain'", FrameLayout.class);
    layTvmsgMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_ms, "field 'mMapView'", MapView.class);
    // The field tvAdsresultMs is bound as an EditText, and that is the class the cast checks, so
    // the layout must declare an EditText for this id.
    target.tvAdsresultMs = Utils.findRequiredViewAsType(source, R.id.tv_adsresult_ms, "field 'tvAdsresultMs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_search_ms, "field 'laySearchMs' and method 'onViewClicked'");
    target.laySearchMs = Utils.castView(view, R.id.lay_search_ms, "field 'laySearchMs'", LinearLayout.class);
    laySearchMsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAdsdetailMs = Utils.findRequiredViewAsType(source, R.id.et_adsdetail_ms, "field 'etAdsdetailMs'", EditText.class);
    target.layMapMs = Utils.findRequiredViewAsType(source, R.id.lay_map_ms, "field 'layMapMs'", LinearLayout.class);
    target.etPoiMs = Utils.findRequiredViewAsType(source, R.id.et_poi_ms, "field 'etPoiMs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_clear_ms, "field 'layClearMs' and method 'onViewClicked'");
    target.layClearMs = Utils.castView(view, R.id.lay_clear_ms, "field 'layClearMs'", FrameLayout.class);
    layClearMsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvAdsMs = Utils.findRequiredViewAsType(source, R.id.rlv_ads_ms, "field 'rlvAdsMs'", RecyclerView.class);
    target.layPoiMs = Utils.findRequiredViewAsType(source, R.id.lay_poi_ms, "field 'layPoiMs'", LinearLayout.class);
    target.imgTopbarMain = Utils.findRequiredViewAsType(source, R.id.img_topbar_main, "field 'imgTopbarMain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears this.target before nulling fields, so a second call
    // hits the check and throws instead of working on an already cleared screen.
    MapSearch_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layPersonMain = null;
    target.tvTitleMain = null;
    target.layCityMain = null;
    target.layMsgMain = null;
    target.layTitlebar = null;
    target.tvBarBottomLine = null;
    target.toolbarMain = null;
    target.layBaseTotal = null;
    target.layTvmsgMain = null;
    target.mMapView = null;
    target.tvAdsresultMs = null;
    target.laySearchMs = null;
    target.etAdsdetailMs = null;
    target.layMapMs = null;
    target.etPoiMs = null;
    target.layClearMs = null;
    target.rlvAdsMs = null;
    target.layPoiMs = null;
    target.imgTopbarMain = null;

    // Removing each listener drops the anonymous listener that holds the target, so these views no
    // longer reference the screen.
    layPersonMainView.setOnClickListener(null);
    layPersonMainView = null;
    layCityMainView.setOnClickListener(null);
    layCityMainView = null;
    layTvmsgMainView.setOnClickListener(null);
    layTvmsgMainView = null;
    laySearchMsView.setOnClickListener(null);
    laySearchMsView = null;
    layClearMsView.setOnClickListener(null);
    layClearMsView = null;
  }
}
