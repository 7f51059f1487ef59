/*
 * Ties ChangeLoginPW_A's annotated fields to views in its layout and sends clicks on the three
 * toggle layouts and the save button to onViewClicked. The constructor looks up each view by ID
 * and fails if a view is missing or of the wrong type. It also keeps its own references to the
 * clickable views. unbind clears the activity's fields and removes those listeners, and it may be
 * called only once.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class ChangeLoginPW_A_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null, the bindings are live.
   */
  private ChangeLoginPW_A target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listener after those
   * fields are cleared.
   */
  private View layShow1ClpView;

  private View layShow2ClpView;

  private View layShow3ClpView;

  private View btnSaveClpView;

  @UiThread
  public ChangeLoginPW_A_ViewBinding(ChangeLoginPW_A target) {
    // Uses the window's decor view as the search root, so setContentView must already have run for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLoginPW_A_ViewBinding(final ChangeLoginPW_A target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the ID is not found or the view
    // is not an EditText.
    target.etPw1Clp = Utils.findRequiredViewAsType(source, R.id.et_pw1_clp, "field 'etPw1Clp'", EditText.class);
    // Finding and casting in two steps lets the same View object be assigned to the field and then
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.lay_show1_clp, "field 'layShow1Clp' and method 'onViewClicked'");
    target.layShow1Clp = Utils.castView(view, R.id.lay_show1_clp, "field 'layShow1Clp'", FrameLayout.class);
    layShow1ClpView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has run
    // again, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPw2Clp = Utils.findRequiredViewAsType(source, R.id.et_pw2_clp, "field 'etPw2Clp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_show2_clp, "field 'layShow2Clp' and method 'onViewClicked'");
    target.layShow2Clp = Utils.castView(view, R.id.lay_show2_clp, "field 'layShow2Clp'", FrameLayout.class);
    layShow2ClpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPw3Clp = Utils.findRequiredViewAsType(source, R.id.et_pw3_clp, "field 'etPw3Clp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_show3_clp, "field 'layShow3Clp' and method 'onViewClicked'");
    target.layShow3Clp = Utils.castView(view, R.id.lay_show3_clp, "field 'layShow3Clp'", FrameLayout.class);
    layShow3ClpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_clp, "field 'btnSaveClp' and method 'onViewClicked'");
    target.btnSaveClp = Utils.castView(view, R.id.btn_save_clp, "field 'btnSaveClp'", Button.class);
    btnSaveClpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image views are bound last and get no listener, since only the layouts around them take
    // clicks.
    target.imgShow1Clp = Utils.findRequiredViewAsType(source, R.id.img_show1_clp, "field 'imgShow1Clp'", ImageView.class);
    target.imgShow2Clp = Utils.findRequiredViewAsType(source, R.id.img_show2_clp, "field 'imgShow2Clp'", ImageView.class);
    target.imgShow3Clp = Utils.findRequiredViewAsType(source, R.id.img_show3_clp, "field 'imgShow3Clp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLoginPW_A target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPw1Clp = null;
    target.layShow1Clp = null;
    target.etPw2Clp = null;
    target.layShow2Clp = null;
    target.etPw3Clp = null;
    target.layShow3Clp = null;
    target.btnSaveClp = null;
    target.imgShow1Clp = null;
    target.imgShow2Clp = null;
    target.imgShow3Clp = null;

    // Listeners are removed through the references held by this class, because the activity's
    // fields were already cleared above.
    layShow1ClpView.setOnClickListener(null);
    layShow1ClpView = null;
    layShow2ClpView.setOnClickListener(null);
    layShow2ClpView = null;
    layShow3ClpView.setOnClickListener(null);
    layShow3ClpView = null;
    btnSaveClpView.setOnClickListener(null);
    btnSaveClpView = null;
  }
}
