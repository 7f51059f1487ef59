package com.selbelor.beerepair_user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbelor.beerepair_user.share.Const;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.widget.wheelview.WheelView;

import com.amap.api.maps2d.MapsInitializer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import beerepair.server.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/** The host's part for tests and the start: the backend stand-in, screens started as the system would, time. */
public class Host {
    public final BackendStandIn server;
    public Activity current;

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public Host() {
        server = BackendStandIn.start(0);
        Const.BaseUrl = server.baseUrl();
        MapsInitializer.setNetworkEnable(false); // no outside network here
    }

    /** Ends every screen started here (so none stays subscribed to events) and the stand-in. */
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Starts a screen as the system does and makes it the current one. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            started.add(c);
            current = c.setup().get();
            return (T) current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The screen the app asked to start last, started; null when it asked for none. */
    public Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : launch(next);
    }

    /** Lets the main thread's timers run for ms of app time, giving the network a moment in real time. */
    public void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            pause(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the stand-in come in on other threads). */
    public void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
                pause(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until a toast has been shown (since the last ShadowToast.reset) and returns the latest one's text. */
    public String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view and returns the toast that the click brings (earlier toasts forgotten). */
    public String toastAfter(int id) {
        ShadowToast.reset();
        click(id);
        return toast();
    }

    /** Clicks a view and lets the click's follow-up run. */
    public void click(int id) {
        View v = current.findViewById(id);
        if (v == null) throw new AssertionError("no view " + id + " on " + current.getClass().getSimpleName());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the province and city wheels of the open region picker (CitySelectRoll_Dialog) by touch and confirms. */
    public void pickRegion(int province, int city) {
        Dialog d = ShadowDialog.getLatestDialog();
        turn((WheelView) d.findViewById(R.id.wheel_p), province);
        turn((WheelView) d.findViewById(R.id.wheel_c), city);
        d.findViewById(R.id.lay_ssx_ok).performClick();
        idle(0);
    }

    private void turn(WheelView w, int items) {
        int dy = items * w.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, 10, 300 - dy, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, 10, 300 - dy, 0));
        idle(0);
    }

    /** Signs in at the stand-in as Login_A does and keeps the answer the way Login_A stores it. */
    public void signIn(String phone, String password) {
        try {
            JSONObject user = post("user/login", "mobile=" + phone + "&pass="
                    + com.selbelor.beerepair_user.utils.jiami.MD5Utils.md5Password(password))
                    .getJSONObject("data").getJSONObject("user_info");
            android.content.Context c = RuntimeEnvironment.getApplication();
            PreferencesUtils.putString(c, "UserTel", user.getString("mobile"));
            PreferencesUtils.putString(c, "UserID", user.get("id") + "");
            PreferencesUtils.putString(c, "Token", user.getString("token"));
            PreferencesUtils.putInt(c, "ISCompany", user.getInt("is_company"));
            PreferencesUtils.putInt(c, "Auth_Status", user.getInt("auth_status"));
            PreferencesUtils.putString(c, "UserNickName", user.optString("nickname"));
            PreferencesUtils.putString(c, "PayPass", user.optString("pay_pass"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request to the stand-in as the app makes it (form POST); the JSON answer. */
    public JSONObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JSONObject(s.next());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen as a person sees it: its class and visible texts. */
    public static String screen(Activity a) {
        StringBuilder sb = new StringBuilder(a.getClass().getSimpleName()).append(":");
        texts(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Taps the clickable view that holds the given text (a list row or a dialog button), once it shows. */
    public void tap(View root, String text) {
        waitFor(() -> withText(root, text) != null);
        View v = withText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle(0);
    }

    /** The first visible view under root whose text is text (a dialog's message or button, a pager page's button); null when none. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(" [").append(t).append("]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
