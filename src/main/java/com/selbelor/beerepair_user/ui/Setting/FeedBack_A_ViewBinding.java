/*
 * Binds a FeedBack_A screen to its layout. The edit text and submit button are found by ID under
 * the root view and stored in the activity's fields. The button's clicks call the activity's
 * no-argument onViewClicked through a debouncing listener. Unbind clears the fields and the
 * listener, and throws on a second call.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class FeedBack_A_ViewBinding implements Unbinder {
  private FeedBack_A target;

  private View btnSubmitFbView;

  @UiThread
  public FeedBack_A_ViewBinding(FeedBack_A target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBack_A_ViewBinding(final FeedBack_A target, View source) {
    this.target = target;

    View view;
    target.etContentFb = Utils.findRequiredViewAsType(source, R.id.et_content_fb, "field 'etContentFb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_fb, "field 'btnSubmitFb' and method 'onViewClicked'");
    target.btnSubmitFb = Utils.castView(view, R.id.btn_submit_fb, "field 'btnSubmitFb'", Button.class);
    btnSubmitFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the activity's handler takes no parameter and
        // serves just this one button.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBack_A target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContentFb = null;
    target.btnSubmitFb = null;

    // The button is reached through this separate field because the activity's field was set to
    // null just above.
    btnSubmitFbView.setOnClickListener(null);
    btnSubmitFbView = null;
  }
}
