/*
 * Finds each view that OrderPJ_A needs by id and assigns it to the matching field. It routes
 * btn_ok_op taps to onViewClicked through a debouncing listener. Every lookup is required, so a
 * missing id or wrong view type throws while binding. unbind clears those fields and detaches the
 * click listener.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;
import com.willy.ratingbar.ScaleRatingBar;

public class OrderPJ_A_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private OrderPJ_A target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnOkOpView;

  @UiThread
  public OrderPJ_A_ViewBinding(OrderPJ_A target) {
    // Searches the whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPJ_A_ViewBinding(final OrderPJ_A target, View source) {
    this.target = target;

    View view;
    target.ratbar01Op = Utils.findRequiredViewAsType(source, R.id.ratbar01_op, "field 'ratbar01Op'", ScaleRatingBar.class);
    target.ratbar02Op = Utils.findRequiredViewAsType(source, R.id.ratbar02_op, "field 'ratbar02Op'", ScaleRatingBar.class);
    target.ratbar03Op = Utils.findRequiredViewAsType(source, R.id.ratbar03_op, "field 'ratbar03Op'", ScaleRatingBar.class);
    target.etNoteOp = Utils.findRequiredViewAsType(source, R.id.et_note_op, "field 'etNoteOp'", EditText.class);
    target.rlvNoteOp = Utils.findRequiredViewAsType(source, R.id.rlv_note_op, "field 'rlvNoteOp'", RecyclerView.class);
    target.rlvPhotoOp = Utils.findRequiredViewAsType(source, R.id.rlv_photo_op, "field 'rlvPhotoOp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok_op, "field 'btnOkOp' and method 'onViewClicked'");
    target.btnOkOp = Utils.castView(view, R.id.btn_ok_op, "field 'btnOkOp'", Button.class);
    btnOkOpView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive before the previous one has
    // been handled, so rapid taps submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layStarallOp = Utils.findRequiredViewAsType(source, R.id.lay_starall_op, "field 'layStarallOp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPJ_A target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratbar01Op = null;
    target.ratbar02Op = null;
    target.ratbar03Op = null;
    target.etNoteOp = null;
    target.rlvNoteOp = null;
    target.rlvPhotoOp = null;
    target.btnOkOp = null;
    target.layStarallOp = null;

    btnOkOpView.setOnClickListener(null);
    btnOkOpView = null;
  }
}
