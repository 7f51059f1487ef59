/*
 * Binds Setting_A's views for ButterKnife. The constructor finds each required id in the source
 * view, casts it into the matching activity field, and gives each of the eight clickable rows a
 * debouncing listener that forwards to onViewClicked. It keeps its own references to those rows so
 * unbind can detach the listeners after nulling the activity's fields. unbind can succeed only
 * once.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.widget.SwitchButton;

public class Setting_A_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings have already been released.
   */
  private Setting_A target;

  /**
   * These eight references exist only so unbind can remove the click listeners; the activity's own
   * fields are nulled separately.
   */
  private View layLoginpwSetView;
  private View layPaypwSetView;
  private View layHelpSetView;
  private View layAboutusSetView;
  private View layFeedbackSetView;
  private View layClearcacheSetView;
  private View layVersionSetView;
  private View tvExitSetView;

  @UiThread
  public Setting_A_ViewBinding(Setting_A target) {
    // Binds against the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Setting_A_ViewBinding(final Setting_A target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, and castView checks
    // the type, so a layout change fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.lay_loginpw_set, "field 'layLoginpwSet' and method 'onViewClicked'");
    target.layLoginpwSet = Utils.castView(view, R.id.lay_loginpw_set, "field 'layLoginpwSet'", LinearLayout.class);
    layLoginpwSetView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_paypw_set, "field 'layPaypwSet' and method 'onViewClicked'");
    target.layPaypwSet = Utils.castView(view, R.id.lay_paypw_set, "field 'layPaypwSet'", LinearLayout.class);
    layPaypwSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.switchTuisongSet = Utils.findRequiredViewAsType(source, R.id.switch_tuisong_set, "field 'switchTuisongSet'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.lay_help_set, "field 'layHelpSet' and method 'onViewClicked'");
    target.layHelpSet = Utils.castView(view, R.id.lay_help_set, "field 'layHelpSet'", LinearLayout.class);
    layHelpSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_aboutus_set, "field 'layAboutusSet' and method 'onViewClicked'");
    target.layAboutusSet = Utils.castView(view, R.id.lay_aboutus_set, "field 'layAboutusSet'", LinearLayout.class);
    layAboutusSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_feedback_set, "field 'layFeedbackSet' and method 'onViewClicked'");
    target.layFeedbackSet = Utils.castView(view, R.id.lay_feedback_set, "field 'layFeedbackSet'", LinearLayout.class);
    layFeedbackSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCacheSet = Utils.findRequiredViewAsType(source, R.id.tv_cache_set, "field 'tvCacheSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_clearcache_set, "field 'layClearcacheSet' and method 'onViewClicked'");
    target.layClearcacheSet = Utils.castView(view, R.id.lay_clearcache_set, "field 'layClearcacheSet'", LinearLayout.class);
    layClearcacheSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvVersionSet = Utils.findRequiredViewAsType(source, R.id.tv_version_set, "field 'tvVersionSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_version_set, "field 'layVersionSet' and method 'onViewClicked'");
    target.layVersionSet = Utils.castView(view, R.id.lay_version_set, "field 'layVersionSet'", LinearLayout.class);
    layVersionSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_set, "field 'tvExitSet' and method 'onViewClicked'");
    target.tvExitSet = Utils.castView(view, R.id.tv_exit_set, "field 'tvExitSet'", TextView.class);
    tvExitSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last three fields are bound without listeners and are only read or shown by the
    // activity.
    target.tvLoginpwSet = Utils.findRequiredViewAsType(source, R.id.tv_loginpw_set, "field 'tvLoginpwSet'", TextView.class);
    target.tvPaypwSet = Utils.findRequiredViewAsType(source, R.id.tv_paypw_set, "field 'tvPaypwSet'", TextView.class);
    target.imgTagVersionSet = Utils.findRequiredViewAsType(source, R.id.img_tag_version_set, "field 'imgTagVersionSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Setting_A target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.layLoginpwSet = null;
    target.layPaypwSet = null;
    target.switchTuisongSet = null;
    target.layHelpSet = null;
    target.layAboutusSet = null;
    target.layFeedbackSet = null;
    target.tvCacheSet = null;
    target.layClearcacheSet = null;
    target.tvVersionSet = null;
    target.layVersionSet = null;
    target.tvExitSet = null;
    target.tvLoginpwSet = null;
    target.tvPaypwSet = null;
    target.imgTagVersionSet = null;

    // Each listener is removed because the anonymous listener captures the activity; otherwise a
    // view that outlives the screen would keep it reachable.
    layLoginpwSetView.setOnClickListener(null);
    layLoginpwSetView = null;
    layPaypwSetView.setOnClickListener(null);
    layPaypwSetView = null;
    layHelpSetView.setOnClickListener(null);
    layHelpSetView = null;
    layAboutusSetView.setOnClickListener(null);
    layAboutusSetView = null;
    layFeedbackSetView.setOnClickListener(null);
    layFeedbackSetView = null;
    layClearcacheSetView.setOnClickListener(null);
    layClearcacheSetView = null;
    layVersionSetView.setOnClickListener(null);
    layVersionSetView = null;
    tvExitSetView.setOnClickListener(null);
    tvExitSetView = null;
  }
}
