/*
 * Shows the first entry of a list of activity items as a popup dialog at 85% of the screen width,
 * with the entry's image as the background. The constructor only stores the context and the list.
 * onCreateView inflates the layout, loads the image and finds the close icon and the content area.
 * setUiBeforShow relies on those views already being found, and wires the close icon to dismiss
 * and the content area to open a web page for the same entry's link.
 */
package com.selbelor.beerepair_user.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.model.Activity_A;
import com.selbelor.beerepair_user.utils.LUtils;

import java.util.List;

/**
 * Function: 首页活动图显示
 */
public class Dialog_act extends BaseDialog {
    private View inflate;
    private Context mContext;
    private ImageView ig_background,ig_finish;
    private List<Activity_A.DataBean> data;
    private RelativeLayout ll_act;

    /**
     * The list is kept as passed, and both the image and the link are read from its element 0
     * later.
     */
    public Dialog_act(Context context, List<Activity_A.DataBean> dataBeans) {
        super(context);
        mContext = context;
        data = dataBeans;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        inflate = View.inflate(mContext, R.layout.dialog_activity, null);
        ig_background = inflate.findViewById(R.id.ig_background);
        // Only element 0 is used, so the caller must pass at least one item; an empty list makes
        // get(0) throw while the view is built.
        LUtils.ShowImgHead(mContext, ig_background,data.get(0).getImage(),2);
        ig_finish = inflate.findViewById(R.id.ig_finish);
        ll_act = inflate.findViewById(R.id.ll_act);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        ig_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Opening the link leaves the dialog showing, because this listener never calls dismiss.
        ll_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BaseWeb_A.class);
                // The link comes from the same first item whose image is shown, so the picture and
                // its target always match.
                intent.putExtra("Link", data.get(0).getLink());
                intent.putExtra("WebType", 103);
                mContext.startActivity(intent);
            }
        });
    }
}
