/*
 * Looks up ChangePhoneS2_A's two input fields, code link and submit button by id and stores them
 * in the activity's fields. Clicks on the link and the button are forwarded to its onViewClicked.
 * The two clickable views are kept so unbind can remove their listeners, and unbind then nulls the
 * activity's fields.
 */
package com.selbelor.beerepair_user.ui.PersonInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.beerepair_user.R;

public class ChangePhoneS2_A_ViewBinding implements Unbinder {
    private ChangePhoneS2_A target;

    private View tvGetyzmCp1View;
    private View btnCp1View;

    @UiThread
    public ChangePhoneS2_A_ViewBinding(ChangePhoneS2_A target) {
        // Searches the whole window, so the activity must have set its content view before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneS2_A_ViewBinding(final ChangePhoneS2_A target, View source) {
        this.target = target;

        View view;
        target.etTelCp1 = Utils.findRequiredViewAsType(source, R.id.et_tel_cp1, "field 'etTelCp1'", EditText.class);
        target.etYzmCp1 = Utils.findRequiredViewAsType(source, R.id.et_yzm_cp1, "field 'etYzmCp1'", EditText.class);
        // findRequiredView throws when the id is not found, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_getyzm_cp1, "field 'tvGetyzmCp1' and method 'onViewClicked'");
        target.tvGetyzmCp1 = Utils.castView(view, R.id.tv_getyzm_cp1, "field 'tvGetyzmCp1'", TextView.class);
        tvGetyzmCp1View = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not send two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cp1, "field 'btnCp1' and method 'onViewClicked'");
        target.btnCp1 = Utils.castView(view, R.id.btn_cp1, "field 'btnCp1'", Button.class);
        btnCp1View = view;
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
        ChangePhoneS2_A target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTelCp1 = null;
        target.etYzmCp1 = null;
        target.tvGetyzmCp1 = null;
        target.btnCp1 = null;

        // Removing the listeners stops each view from keeping the activity reachable through the
        // forwarder.
        tvGetyzmCp1View.setOnClickListener(null);
        tvGetyzmCp1View = null;
        btnCp1View.setOnClickListener(null);
        btnCp1View = null;
    }
}
