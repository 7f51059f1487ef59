package com.selbelor.beerepair_user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): the host's part only. Starts the backend stand-in and the manifest's LAUNCHER
 * activity, lets its timers run and prints every screen it reaches. With -Dstart.login=PHONE:PASSWORD it
 * types them into the login screen and presses 登录, as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Host host = new Host();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
        String login = System.getProperty("start.login");
        if (login != null) {
            PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "IsFirst", false);
        }
        Activity a = host.launch(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        System.out.println("screen: " + Host.screen(a));
        for (int quiet = 0; quiet < 8; ) {
            host.idle(1000);
            Activity next = host.follow();
            if (next == null) {
                quiet++;
                continue;
            }
            quiet = 0;
            host.idle(500);
            System.out.println("screen: " + Host.screen(next));
            if (login != null && next.getClass().getSimpleName().equals("Login_A")) {
                String[] p = login.split(":", 2);
                ((EditText) next.findViewById(R.id.et_tel_login)).setText(p[0]);
                ((EditText) next.findViewById(R.id.et_pw_login)).setText(p[1]);
                host.click(R.id.btn_login);
                login = null;
            }
        }
        host.stop();
    }
}
