/*
 * Collects stateless helpers used across the app. These cover input checks with precompiled
 * regexes, toasts moved to the main thread and display metrics. They also cover Glide loading with
 * placeholders, confirm-then-call dialogs, Base64 encoding of files, bitmaps and downloaded
 * images, small string parsing and a TabLayout spacing tweak. initSSX writes the same
 * "CityAllData" preference that the city picker reads.
 */
package com.selbelor.beerepair_user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.model.PADDataM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.Const;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 常用工具
 */
public class LUtils {

    /**
     * Only ASCII letters and digits, 6 to 16 characters; any symbol or space fails.
     */
    private static final Pattern PW = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /**
     * Exactly 11 digits: 1, then 3–9, then nine more. Spaces or a country prefix make it fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static void showToask(Context context, String msg) {
        showToask(context, msg, 0);
    }

    /** duration 为毫秒，超过 2 秒用长提示 */
    public static void showToask(final Context context, final String msg, final int duration) {
        if (context == null) return;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // Toast has only two lengths, so the millisecond value just picks one: 2000 or
                // less gives the short one.
                Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        // Toasts must be made on a looper thread, so calls from background threads are posted to
        // the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** 服务端返回的提示文字 */
    public static void showExitToask(Context context, String msg) {
        // Same as showToask with a short duration.
        showToask(context, msg, 0);
    }

    /** 6-16 位字母或数字 */
    public static boolean isPW(String str) {
        return str != null && PW.matcher(str).matches();
    }

    /** 11 位手机号，1[3-9] 开头 */
    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /** 已是完整的图片地址 */
    public static boolean isImg(String str) {
        // Only the scheme prefix is checked, so a relative path returns false.
        return str != null && (str.startsWith("http://") || str.startsWith("https://"));
    }

    public static boolean isLogin(Context context) {
        // Logged in means the "Token" preference is non-empty; the token itself is not checked.
        return !TextUtils.isEmpty(PreferencesUtils.getString(context, "Token"));
    }

    /** 138****0000 */
    public static String HideTel(String tel) {
        if (tel == null) return "";
        // Numbers shorter than 11 characters are returned unmasked. Longer ones keep the first 3
        // and last 4 characters, so a 12-digit value loses its middle 5 to four stars.
        if (tel.length() < 11) return tel;
        return tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4);
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 to round: 15dp at density 1.5 gives 22.5 + 0.5, which truncates to 23px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getVersion(Context context) {
        try {
            // Returns "" when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 头像 */
    public static void ShowImgHead(Context context, ImageView imageView, String url) {
        ShowImgHead(context, imageView, url, 1);
    }

    /** type 2：普通图片（图片占位图），其它：头像（头像占位图） */
    public static void ShowImgHead(Context context, ImageView imageView, String url, int type) {
        int placeholder = type == 2 ? R.drawable.base_ph_img : R.drawable.base_ph_head;
        // The placeholder is also used as the error image, so a broken url shows it too.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(imageView);
    }

    /** 确认后拨号（打开拨号盘） */
    public static void Call(final Context context, String title, final String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        showCallDialog(context, title + "\n" + tel, tel, Intent.ACTION_DIAL);
    }

    /** 确认后直接呼叫客服（调用处已取得拨打电话权限） */
    public static void Callkefu(final Context context, String title, final String number) {
        // Unlike Call, the dialog shows only the title, and ACTION_CALL starts the call at once.
        showCallDialog(context, title, number, Intent.ACTION_CALL);
    }

    private static void showCallDialog(final Context context, String content, final String tel, final String action) {
        final NormalDialog dialog = new NormalDialog(context).content(content);
        // The left button cancels and the right one calls; the two listeners below follow that
        // order.
        dialog.widthScale(0.8f).btnNum(2).btnText("取消", "呼叫")
                .showAnim(Const.DialogIn).dismissAnim(Const.DialogOut).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                Intent intent = new Intent(action, Uri.parse("tel:" + tel));
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the dialer.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /** 图片文件 → Base64 */
    public static String bitmapToBase64(String path) throws Exception {
        // Encodes the raw file bytes, not a re-compressed image. NO_WRAP gives a single line,
        // errors propagate, and the stream is closed either way.
        InputStream in = new FileInputStream(new File(path));
        try {
            return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Re-encodes as JPEG at full quality, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /** 下载网络图片 → Base64（在子线程调用） */
    public static String GetUrlImageToBase64(String url) {
        try {
            // Any failure returns "". That includes a 10 s connect or read timeout, an HTTP error
            // status, and being called on the main thread.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
            } finally {
                in.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Reads in 8 KB chunks until end of stream, holding the whole content in memory.
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** 用逗号连接 */
    public static String listToString(List<String> list) {
        if (list == null) return "";
        // An empty list gives ""; null elements become "null".
        return TextUtils.join(",", list);
    }

    /** k=v&k=v → Map */
    public static Map<String, String> URLRequest(String str) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(str)) return map;
        // No URL decoding is done. Pairs with no '=' or an empty key are skipped, values keep any
        // later '=', and a repeated key keeps the last value: "a=1&b=x=y&=z&c&a=2" gives a=2 and
        // b=x=y.
        for (String pair : str.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return map;
    }

    /** TabLayout 每个 tab 左右留出 margin dp */
    public static void reflex(final TabLayout tabLayout, final int margin) {
        // Posted so the tab views exist when their margins are set. It relies on the TabLayout's
        // first child being the LinearLayout strip that holds the tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
                int px = dp2px(tabLayout.getContext(), margin);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    // Clearing the padding leaves the margin as the only spacing around each tab.
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.leftMargin = px;
                    params.rightMargin = px;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /** 更新省市区缓存（CityAllData） */
    public static void initSSX(final Activity context) {
        // Same endpoint as the city picker, but the result only refreshes the cache. Nothing is
        // shown, and a failed request or parse leaves the old cache in place.
        Request<String> request = NoHttp.createStringRequest(Const.BaseUrl + "common/region", RequestMethod.POST);
        // data 本身就是 PADDataM 的结构 {"list":[...]}
        CallServer.getRequestInstance().add(context, 0, request, new CustomHttpListener<JSONObject>(context, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    PADDataM padDataM = new Gson().fromJson(data.getJSONObject("data").toString(), PADDataM.class);
                    // Overwrites the whole cached object, which CitySelect_A uses the next time it
                    // opens.
                    PreferencesUtils.putObject(context, "CityAllData", padDataM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }
}
