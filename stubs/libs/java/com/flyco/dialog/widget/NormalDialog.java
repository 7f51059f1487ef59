// Stand-in for the FlycoDialog library (com.flyco.dialog.widget): a message dialog with a title, a
// content text and one or two buttons (left to right) that call their OnBtnClickL, or just close
// the dialog when none is set. Views are built in code.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {

    /** Title centred; the default style has it on the left under a coloured line. */
    public static final int STYLE_TWO = 1;

    private String title = "温馨提示";
    private String content = "";
    private int style;
    private int titleTextColor = Color.parseColor("#333333");
    private float titleTextSize = 17f;
    private int contentTextColor = Color.parseColor("#383838");
    private float contentTextSize = 15f;
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定"};
    private float[] btnTextSizes = {15f};
    private int[] btnTextColors = {Color.parseColor("#333333")};
    private OnBtnClickL[] btnClickLs = {};

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        titleTextSize = sp;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        contentTextColor = color;
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        contentTextSize = sp;
        return this;
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        this.btnNum = btnNum;
        return this;
    }

    public NormalDialog btnText(String... texts) {
        btnTexts = texts;
        return this;
    }

    /** One value for every button, or one per button. */
    public NormalDialog btnTextSize(float... sizes) {
        btnTextSizes = sizes;
        return this;
    }

    /** One value for every button, or one per button. */
    public NormalDialog btnTextColor(int... colors) {
        btnTextColors = colors;
        return this;
    }

    /** One listener per button, left to right. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        btnClickLs = listeners;
    }

    @Override
    public View onCreateView() {
        float dp = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * dp);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(5 * dp);
        root.setBackground(bg);

        TextView tvTitle = new TextView(mContext);
        tvTitle.setText(title);
        tvTitle.setTextColor(titleTextColor);
        tvTitle.setTextSize(titleTextSize);
        tvTitle.setGravity(style == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        tvTitle.setPadding(pad, pad, pad, style == STYLE_TWO ? 0 : pad);
        root.addView(tvTitle);
        if (style != STYLE_TWO) {
            root.addView(line(titleTextColor), new LinearLayout.LayoutParams(-1, (int) Math.max(1, dp)));
        }

        TextView tvContent = new TextView(mContext);
        tvContent.setText(content);
        tvContent.setTextColor(contentTextColor);
        tvContent.setTextSize(contentTextSize);
        tvContent.setGravity(style == STYLE_TWO ? Gravity.CENTER : Gravity.START);
        tvContent.setPadding(pad, pad, pad, pad);
        tvContent.setMinHeight((int) (68 * dp));
        root.addView(tvContent);
        root.addView(line(Color.parseColor("#DCDCDC")), new LinearLayout.LayoutParams(-1, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < btnNum; i++) {
            if (i > 0) {
                buttons.addView(line(Color.parseColor("#DCDCDC")), new LinearLayout.LayoutParams(1, -1));
            }
            final int index = i;
            TextView btn = new TextView(mContext);
            btn.setText(i < btnTexts.length ? btnTexts[i] : "");
            btn.setTextSize(btnTextSizes[Math.min(i, btnTextSizes.length - 1)]);
            btn.setTextColor(btnTextColors[Math.min(i, btnTextColors.length - 1)]);
            btn.setGravity(Gravity.CENTER);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnClickLs.length && btnClickLs[index] != null) {
                        btnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(btn, new LinearLayout.LayoutParams(0, (int) (45 * dp), 1));
        }
        root.addView(buttons);
        return root;
    }

    /**
     * Empty, so title, content, style and button settings are read only once, in onCreateView when
     * the dialog is first created, and setters called after the first show change nothing;
     * FlycoDialog applies them here, before each show.
     */
    @Override
    public void setUiBeforShow() {
    }

    private View line(int color) {
        View v = new View(mContext);
        v.setBackgroundColor(color);
        return v;
    }
}
