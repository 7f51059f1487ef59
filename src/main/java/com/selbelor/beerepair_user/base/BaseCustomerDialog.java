/*
 * Builds a dialog from the dialog_updata layout at a 0.85 width scale, using the shared enter and
 * exit animations from Const. onCreateView stores the two buttons in fields, and setUiBeforShow
 * later attaches their listeners. The base dialog therefore has to create the view before it asks
 * for the listeners, or btn_cancel and btn_submit are still null.
 */
package com.selbelor.beerepair_user.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.share.Const;

/**
 *@描述 基础dialog模板
 */

public class BaseCustomerDialog extends BaseDialog {

    private Context context;
    private View view;
    private TextView btn_submit, btn_cancel;

    public BaseCustomerDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(Const.DialogIn);
        dismissAnim(Const.DialogOut);
        view = View.inflate(context, R.layout.dialog_updata, null);
        btn_submit = view.findViewById(R.id.tv_btn_submit);
        btn_cancel = view.findViewById(R.id.tv_btn_cancel);
        return view;
    }


    @Override
    public void setUiBeforShow() {
        //点取消,dismiss
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Submit only closes the dialog, just as cancel does.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
