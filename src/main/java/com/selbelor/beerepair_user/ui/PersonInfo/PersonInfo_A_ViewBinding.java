/*
 * Looks up PersonInfo_A's avatar image, its name, phone and gender text views, and four clickable
 * rows by id, and assigns them to the activity's fields. A click on any row is forwarded to the
 * same onViewClicked, which has to tell the rows apart by view id. Each row view is kept in its
 * own field so that unbind can detach its listener. unbind also clears all eight activity fields
 * and throws if called a second time.
 */
package com.selbelor.beerepair_user.ui.PersonInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_user.R;

public class PersonInfo_A_ViewBinding implements Unbinder {
    private PersonInfo_A target;

    private View layHeadPiView;
    private View layNamePiView;
    private View layTelPiView;
    private View laySexPiView;

    @UiThread
    public PersonInfo_A_ViewBinding(PersonInfo_A target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfo_A_ViewBinding(final PersonInfo_A target, View source) {
        this.target = target;

        View view;
        // The avatar must be a RoundedImageView. findRequiredViewAsType throws if the id is
        // missing or the view has a different type.
        target.imgHeadPi = Utils.findRequiredViewAsType(source, R.id.img_head_pi, "field 'imgHeadPi'", RoundedImageView.class);
        // The same steps repeat for the name, phone and gender rows: find the view, cast it into
        // the activity field, keep it for unbind, then attach a debounced forwarder.
        view = Utils.findRequiredView(source, R.id.lay_head_pi, "field 'layHeadPi' and method 'onViewClicked'");
        target.layHeadPi = Utils.castView(view, R.id.lay_head_pi, "field 'layHeadPi'", LinearLayout.class);
        layHeadPiView = view;
        // All four forwarders call one method, so adding a row means adding a case for its id in
        // PersonInfo_A.onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNamePi = Utils.findRequiredViewAsType(source, R.id.tv_name_pi, "field 'tvNamePi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_name_pi, "field 'layNamePi' and method 'onViewClicked'");
        target.layNamePi = Utils.castView(view, R.id.lay_name_pi, "field 'layNamePi'", LinearLayout.class);
        layNamePiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTelPi = Utils.findRequiredViewAsType(source, R.id.tv_tel_pi, "field 'tvTelPi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_tel_pi, "field 'layTelPi' and method 'onViewClicked'");
        target.layTelPi = Utils.castView(view, R.id.lay_tel_pi, "field 'layTelPi'", LinearLayout.class);
        layTelPiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSexPi = Utils.findRequiredViewAsType(source, R.id.tv_sex_pi, "field 'tvSexPi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_sex_pi, "field 'laySexPi' and method 'onViewClicked'");
        target.laySexPi = Utils.castView(view, R.id.lay_sex_pi, "field 'laySexPi'", LinearLayout.class);
        laySexPiView = view;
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
        PersonInfo_A target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object is still
        // referenced.
        target.imgHeadPi = null;
        target.layHeadPi = null;
        target.tvNamePi = null;
        target.layNamePi = null;
        target.tvTelPi = null;
        target.layTelPi = null;
        target.tvSexPi = null;
        target.laySexPi = null;

        // Each anonymous forwarder holds the activity, so detaching it breaks that link for every
        // row.
        layHeadPiView.setOnClickListener(null);
        layHeadPiView = null;
        layNamePiView.setOnClickListener(null);
        layNamePiView = null;
        layTelPiView.setOnClickListener(null);
        layTelPiView = null;
        laySexPiView.setOnClickListener(null);
        laySexPiView = null;
    }
}
