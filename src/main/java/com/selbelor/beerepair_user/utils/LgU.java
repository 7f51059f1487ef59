/*
 * Thin wrappers over android.util.Log: short messages go out under a fixed default tag or a given
 * one, and more() splits long text into 3000-character pieces, each logged as its own debug line.
 */
package com.selbelor.beerepair_user.utils;

import android.util.Log;

/**
 * 日志
 */
public class LgU {

    private static final String TAG = "--lfc";
    private static final int CHUNK = 3000;

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    /** 长文本分段输出（单条日志有长度上限） */
    public static void more(String tag, String msg) {
        String text = "" + msg;
        for (int i = 0; i < text.length(); i += CHUNK) {
            Log.d(tag, text.substring(i, Math.min(text.length(), i + CHUNK)));
        }
    }
}
