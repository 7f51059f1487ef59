/*
 * Reads and writes values in one private SharedPreferences file named by PREFERENCE_NAME, opened
 * again on each call from the given Context. Writes go through apply(), so they are queued to disk
 * in the background while later reads already see the new value. String lists are stored as JSON
 * text through Gson, and serializable objects as Base64 of Java serialization. Both readers return
 * null when the key is missing or empty or the text cannot be decoded.
 */
package com.selbelor.beerepair_user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 本地存储（一个 SharedPreferences 文件）
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "beerepair_user";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    /**
     * All removals are batched into one editor and applied together; with no keys nothing is
     * removed.
     */
    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** 字符串列表，存为 JSON 数组 */
    public static void putList2(Context context, String key, List<String> list) {
        putString(context, key, new Gson().toJson(list));
    }

    public static List<String> getList2(Context context, String key) {
        String json = getString(context, key);
        if (TextUtils.isEmpty(json)) return null;
        try {
            // The anonymous TypeToken subclass keeps the List<String> element type that erasure
            // would otherwise lose.
            return new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /** 可序列化对象，存为 Base64 文本 */
    public static void putObject(Context context, String key, Object object) {
        // An object that is not serializable makes writeObject throw; the failure is only printed
        // and nothing is stored, so any earlier value under the key stays.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // NO_WRAP keeps the Base64 text on one line, and getObject decodes with the same flag.
            putString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getObject(Context context, String key) {
        String str = getString(context, key);
        if (TextUtils.isEmpty(str)) return null;
        try {
            // Reading uses the class definitions present at read time, so a stored object whose
            // class has changed incompatibly fails here and yields null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
