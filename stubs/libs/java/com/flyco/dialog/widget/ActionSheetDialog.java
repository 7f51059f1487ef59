// Stand-in for the FlycoDialog library (com.flyco.dialog.widget): a bottom sheet listing choices
// (optionally under a title) with a cancel button below; a tap on a choice goes to OnOperItemClickL.
// Views are built in code.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {

    private final String[] items;
    private boolean titleShow = true;
    private float titleTextSize = 14.5f;
    private float itemTextSize = 17f;
    private int itemTextColor = Color.parseColor("#44A2FF");
    private int cancelTextColor = Color.parseColor("#44A2FF");
    private OnOperItemClickL onOperItemClickL;

    /** animateView is not used: the sheet shows without an animation of its own. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        titleShow = show;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float sp) {
        titleTextSize = sp;
        return this;
    }

    public ActionSheetDialog itemTextSize(float sp) {
        itemTextSize = sp;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    /** Colour of the cancel button text. */
    public ActionSheetDialog cancelText(int color) {
        cancelTextColor = color;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        onOperItemClickL = listener;
    }

    @Override
    public View onCreateView() {
        final float dp = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * dp);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(block(dp));
        if (titleShow) {
            TextView title = row(dp);
            title.setText("提示");
            title.setTextSize(titleTextSize);
            title.setTextColor(Color.parseColor("#8F8F8F"));
            sheet.addView(title);
        }
        ListView list = new ListView(mContext);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView != null ? (TextView) convertView : row(dp);
                tv.setText(items[position]);
                tv.setTextSize(itemTextSize);
                tv.setTextColor(itemTextColor);
                return tv;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(list);
        root.addView(sheet);

        TextView cancel = row(dp);
        cancel.setText("取消");
        cancel.setTextSize(itemTextSize);
        cancel.setTextColor(cancelTextColor);
        cancel.setBackground(block(dp));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = pad;
        root.addView(cancel, lp);
        return root;
    }

    /**
     * Empty, so each setting is read only once, in onCreateView when the dialog is first created,
     * and setters called after the first show change nothing; FlycoDialog applies the settings
     * here, before each show.
     */
    @Override
    public void setUiBeforShow() {
    }

    private TextView row(float dp) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight((int) (48 * dp));
        return tv;
    }

    private GradientDrawable block(float dp) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(5 * dp);
        return bg;
    }
}
