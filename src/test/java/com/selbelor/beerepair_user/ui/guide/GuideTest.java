/*
 * Tests how the app starts: WelCome_A on first run goes to the MyGuide_A pager and then to
 * Login_A. On later runs it goes to ADFlash_A, whose countdown, skip button or image tap leads to
 * Login_A. adIntent builds the ad screen's intent from a FlashM.DataBean parsed from JSON. next
 * reads the intents the application recorded, so a null result shows that nothing further was
 * started.
 */
package com.selbelor.beerepair_user.ui.guide;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.model.FlashM;
import com.selbelor.beerepair_user.ui.login.Login_A;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash routing, the first-run guide and the ad page. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private Host host;
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Intent next() {
        return shadowOf(ctx).getNextStartedActivity();
    }

    private Intent adIntent(String link) {
        // Gson builds the bean from a JSON literal, so only image and link are set. The image
        // points at files/splash.png on the test server.
        FlashM.DataBean d = new Gson().fromJson("{\"image\":\"" + host.server.baseUrl() + "files/splash.png\",\"link\":\"" + link + "\"}",
                FlashM.DataBean.class);
        return new Intent(ctx, ADFlash_A.class).putExtra("FlashData", d);
    }

    private ADFlash_A ad(String link) {
        return host.launch(adIntent(link));
    }

    @Test
    public void firstRunGuideEndsAtLogin() {
        host.launch(WelCome_A.class);
        // Running 1500 ms of the main looper lets the splash delay pass before follow picks up the
        // next screen.
        host.idle(1500);
        MyGuide_A guide = (MyGuide_A) host.follow();
        // The first run clears "IsFirst" (default true), so later launches skip the guide.
        assertFalse(PreferencesUtils.getBoolean(ctx, "IsFirst", true));
        // The "立即体验" button is absent on the first page; the test finds it after moving to page
        // index 2.
        assertNull(Host.withText(guide.inViewpager, "立即体验"));
        guide.inViewpager.setCurrentItem(2, false);
        // Idling the looper lets the pager lay out the page it just moved to before the button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Host.withText(guide.inViewpager, "立即体验").performClick();
        Intent login = next();
        assertEquals(Login_A.class.getName(), login.getComponent().getClassName());
        // The guide opens Login_A with Login_Type "1".
        assertEquals("1", login.getStringExtra("Login_Type"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunShowsSplashAdThatCountsDownToLogin() throws Exception {
        PreferencesUtils.putBoolean(ctx, "IsFirst", false);
        final WelCome_A w = host.launch(WelCome_A.class);
        // Reads the private dataBean field by reflection. The test waits until the ad data has
        // loaded and only then lets the splash delay run.
        final Field f = WelCome_A.class.getDeclaredField("dataBean");
        f.setAccessible(true);
        host.waitFor(() -> f.get(w) != null);
        host.idle(1500);
        ADFlash_A ad = (ADFlash_A) host.follow();
        FlashM.DataBean d = (FlashM.DataBean) ad.getIntent().getSerializableExtra("FlashData");
        assertEquals(host.server.baseUrl() + "files/splash.png", d.getImage());
        host.idle(1000);
        // One second in, the label shows 2 seconds left (note the two spaces), and nothing has
        // started yet. Two more seconds, three in all, open Login_A.
        assertEquals("跳过  2", ad.tvTimeFlash.getText().toString());
        assertNull(next());
        host.idle(2000);
        Intent login = next();
        assertEquals(Login_A.class.getName(), login.getComponent().getClassName());
        // When the ad is not tapped, no "LinkUrl" is passed on.
        assertNull(login.getStringExtra("LinkUrl"));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void tapOnAdOpensItsLinkAfterLogin() {
        String link = host.server.baseUrl() + "web/activity?id=1";
        ad(link);
        // Tapping the image passes the link to Login_A as "LinkUrl". Login_A then opens BaseWeb_A
        // with WebType 101, loading that exact URL.
        host.click(R.id.img_flash);
        Login_A login = (Login_A) host.follow();
        assertEquals(link, login.getIntent().getStringExtra("LinkUrl"));
        BaseWeb_A web = (BaseWeb_A) host.follow();
        assertEquals(101, web.getIntent().getIntExtra("WebType", 0));
        assertEquals(link, shadowOf((android.webkit.WebView) web.findViewById(R.id.web_base)).getLastLoadedUrl());
    }

    @Test
    public void skipGoesToLoginOnce() {
        // An empty link is enough here because the skip path never uses it.
        ADFlash_A ad = ad("");
        host.click(R.id.lay_time_flash);
        Intent login = next();
        assertEquals(Login_A.class.getName(), login.getComponent().getClassName());
        assertNull(login.getStringExtra("LinkUrl"));
        assertTrue(ad.isFinishing());
        // Idling past the whole countdown after a skip starts nothing more, so the skip stopped
        // the timer and Login_A opens once.
        host.idle(3000);
        assertNull(next());
    }

    @Test
    public void backDuringCountdownOpensNothingLater() {
        // A controller built directly allows calling onBackPressed and then driving the screen
        // through destroy. The 3000 ms idle afterwards shows the countdown does not fire later.
        ActivityController<ADFlash_A> c = Robolectric.buildActivity(ADFlash_A.class, adIntent("")).setup();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        host.idle(3000);
        assertNull(next());
    }
}
