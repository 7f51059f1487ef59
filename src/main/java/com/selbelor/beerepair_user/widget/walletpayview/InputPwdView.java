/*
 * Collects a six-digit payment password through its own on-screen keypad, showing a dot in one box
 * per entered digit. The boxes and a 4 by 3 keypad are built in code inside containers from an
 * inflated layout. Each key press edits the internal buffer and refreshes the boxes, and once six
 * digits are in, it hands the password to the listener. Close and forget-password taps go to the
 * same listener.
 */
package com.selbelor.beerepair_user.widget.walletpayview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelor.beerepair_user.R;

/**
 * 6 位支付密码输入：密码框 + 数字键盘
 */
public class InputPwdView extends LinearLayout {

    private static final int PWD_LENGTH = 6;
    /**
     * Keys fill the keypad row by row, three per row. The empty entry is a blank, unclickable cell
     * below 7 and left of 0, and the last entry is the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    /**
     * One box per password digit; the boxes only ever show dots, never the digits.
     */
    private final TextView[] boxes = new TextView[PWD_LENGTH];
    private final StringBuilder pwd = new StringBuilder();
    private InputPwdListener listener;

    public InputPwdView(Context context) {
        this(context, null);
    }

    public InputPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_input_pwd, this, true);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout layBoxes = findViewById(R.id.lay_boxes_pwd);
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(ContextCompat.getColor(context, R.color.base_text));
            box.setBackgroundResource(R.drawable.base_pwd_box);
            // Width 0 with weight 1 splits the row equally among the six boxes, each 44 dp high.
            LayoutParams lp = new LayoutParams(0, (int) (44 * density), 1);
            box.setLayoutParams(lp);
            layBoxes.addView(box);
            boxes[i] = box;
        }

        LinearLayout layKeys = findViewById(R.id.lay_keys_pwd);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at every third key, so the 12 keys make 4 rows of 52 dp; index 0
            // creates the first row, so row is set before use.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                layKeys.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (52 * density)));
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            // Single-character labels are digits and get larger text; the delete label and the
            // blank key's empty text get 16.
            keyView.setTextSize(key.length() == 1 ? 22 : 16);
            keyView.setTextColor(ContextCompat.getColor(context, R.color.base_text));
            // The blank cell takes the line color so it stands apart from the white keys; the 1 px
            // margins leave gaps between keys.
            keyView.setBackgroundColor(ContextCompat.getColor(context, key.isEmpty() ? R.color.line : R.color.white));
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(keyView, lp);
            // The blank key gets no click listener, so it can never feed an empty string into the
            // password.
            if (!key.isEmpty()) {
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
            }
        }

        findViewById(R.id.tv_close_pwd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.hide();
            }
        });
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.forgetPwd();
            }
        });
    }

    private void onKey(String key) {
        // Delete on an empty buffer does nothing, and digits beyond the sixth are ignored.
        if ("删除".equals(key)) {
            if (pwd.length() > 0) pwd.deleteCharAt(pwd.length() - 1);
        } else if (pwd.length() < PWD_LENGTH) {
            pwd.append(key);
        }
        showBoxes();
        // A digit pressed when six are already entered is dropped, yet it still reports the same
        // password to the listener again.
        if (pwd.length() == PWD_LENGTH && listener != null) {
            listener.finishPwd(pwd.toString());
        }
    }

    private void showBoxes() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            boxes[i].setText(i < pwd.length() ? "●" : "");
        }
    }

    /** 清空已输入的密码 */
    public void clear() {
        // Resets the buffer and the boxes; the listener is not called.
        pwd.setLength(0);
        showBoxes();
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    public interface InputPwdListener {
        void hide();

        void forgetPwd();

        void finishPwd(String pwd);
    }
}
