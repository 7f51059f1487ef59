/*
 * Trims amount input after each edit: a leading dot gets a 0 in front, the text from the dot on is
 * cut to afterDot characters, and the whole part is cut to beforeDot digits. Each change to the
 * Editable runs the watcher again, so one fix per pass is enough.
 */
package com.selbelor.beerepair_user.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入限制。
 * new MyWatcher(9, 3)：整数部分最多 9 位；小数点连同其后的小数最多 3 个字符，即最多 2 位小数（分）。
 */
public class MyWatcher implements TextWatcher {

    private final int beforeDot;
    private final int afterDot;

    public MyWatcher(int beforeDot, int afterDot) {
        this.beforeDot = beforeDot;
        this.afterDot = afterDot;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        int dot = str.indexOf('.');
        if (dot == 0) {
            s.insert(0, "0");
            return;
        }
        if (dot > 0) {
            // With afterDot 3, "12.345" has 4 characters from the dot on, so everything from index
            // 5 is deleted, leaving "12.34".
            if (str.length() - dot > afterDot) {
                s.delete(dot + afterDot, str.length());
                return;
            }
            if (dot > beforeDot) {
                s.delete(beforeDot, dot);
            }
        } else if (str.length() > beforeDot) {
            s.delete(beforeDot, str.length());
        }
    }
}
