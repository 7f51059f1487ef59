/*
 * Robolectric tests that send the push service's broadcasts to the app and check how the app
 * reacts. A received notification makes the home screen reload its unread-message badge. A tapped
 * notification opens a screen chosen from the JSON extra, or the login screen when nobody is
 * signed in. Each test gets a fresh Host in setUp, paired with stop in tearDown. deliver builds
 * and sends the broadcast, then idles so the receiver's work has run before the test asserts. next
 * pops the next started activity and checks its class.
 */
package com.selbelor.beerepair_user.myjpush;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.ui.MainActivity;
import com.selbelor.beerepair_user.ui.login.Login_A;
import com.selbelor.beerepair_user.ui.myOrders.OrderDetail_A;
import com.selbelor.beerepair_user.ui.myPublish.PublishDetail_A;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push broadcasts as the push service sends them to the manifest's receiver (the settings switch is in SettingTest). */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private static final String PKG = "com.selbelor.beerepair_user";
    /**
     * The application that broadcasts are sent through and whose started activities the shadow
     * records.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void receivedNotificationRefreshesMainBadges() throws Exception {
        host.signIn("13800000000", "abc123");
        MainActivity m = host.launch(MainActivity.class);
        // Reads the server's first page of messages to learn the expected badge value
        // independently of the app.
        JSONArray list = host.post("user_home/myMessage", "pindex=1&token=" + token()).getJSONObject("data").getJSONArray("list");
        int unread = 0;
        String id = null;
        // Counts every unread entry and keeps the id of the last one seen. For example, four
        // entries with is_read 0 make the badge expected at "4", and reading one must bring it to
        // "3".
        for (int i = 0; i < list.length(); i++)
            if (list.getJSONObject(i).getInt("is_read") == 0) {
                unread++;
                id = list.getJSONObject(i).getString("id");
            }
        // Held as a final String so the lambdas below can capture it; the badge is compared as
        // text.
        final String before = unread + "";
        // The badge must first agree with the server, so the later drop can only come from the
        // push.
        host.waitFor(() -> badge(m).equals(before));
        // The app sees nothing of this request; only the broadcast below can make it refetch.
        host.post("user_home/messageDetail", "message_id=" + id + "&token=" + token()); // read on another device
        // A received notification carries no extra; the assertion only holds if the receiver
        // causes the count to be reloaded.
        deliver("NOTIFICATION_RECEIVED", null);
        host.waitFor(() -> badge(m).equals((Integer.parseInt(before) - 1) + ""));
    }

    @Test
    public void tappedMessageOpensItWhileNoScreenIsOpen() {
        host.signIn("13800000000", "abc123");
        // msg_type 1 is a message whose id is direct_id; no screen is open beyond the sign-in.
        deliver("NOTIFICATION_OPENED", "{\"msg_type\":\"1\",\"direct_id\":\"1\",\"order_status\":\"0\"}");
        // peek leaves the intent queued, so host.follow can still start the screen afterwards.
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(BaseWeb_A.class.getName(), next.getComponent().getClassName());
        // 100 is the same WebType the home screen's message list uses to open a message detail.
        assertEquals(100, next.getIntExtra("WebType", 0));
        Activity web = host.follow();
        host.waitFor(() -> Host.screen(web).contains("[消息详情]") && Host.screen(web).contains("2025-03-01 09:00"));
    }

    @Test
    public void tappedOrderOpensRequestOrOrderByStatus() {
        host.signIn("13800000000", "abc123");
        // A request detail screen already open for another order.
        PublishDetail_A open = host.launch(new Intent(app, PublishDetail_A.class).putExtra("OrderNo", "202505060001"));
        // For msg_type 2 the screen depends on order_status: 2 opens PublishDetail_A and 4 opens
        // OrderDetail_A. Status 0 opens nothing.
        deliver("NOTIFICATION_OPENED", "{\"msg_type\":\"2\",\"direct_id\":\"202505050002\",\"order_status\":\"2\"}");
        assertTrue(open.isFinishing()); // the open request makes way for the one pushed
        // getNextStartedActivity pops each intent, so every later check sees only what the
        // following broadcast started.
        assertEquals("202505050002", next(PublishDetail_A.class).getStringExtra("OrderNo"));
        deliver("NOTIFICATION_OPENED", "{\"msg_type\":\"2\",\"direct_id\":\"202504250004\",\"order_status\":\"4\"}");
        assertEquals("202504250004", next(OrderDetail_A.class).getStringExtra("OrderNo"));
        deliver("NOTIFICATION_OPENED", "{\"msg_type\":\"2\",\"direct_id\":\"202504250004\",\"order_status\":\"0\"}");
        // Null here means the status-0 tap started no screen at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappedWhileSignedOutOpensLogin() {
        // There is no signIn call, so the tap finds no session and the login screen must open.
        deliver("NOTIFICATION_OPENED", "{\"msg_type\":\"1\",\"direct_id\":\"1\"}");
        next(Login_A.class);
    }

    @Test
    public void extraThatIsNotJsonOpensNothing() {
        host.signIn("13800000000", "abc123");
        // A key=value string that is not JSON must be tolerated: nothing starts and the test does
        // not crash.
        deliver("NOTIFICATION_OPENED", "msg_type=1");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A broadcast as the push service sends it: the JPush action, the app's category, the extras. */
    private void deliver(String action, String extra) {
        // The action is the push service's intent prefix plus the given name. Category and package
        // are both the app's package, so the broadcast reaches this app's receiver.
        Intent i = new Intent("cn.jpush.android.intent." + action).addCategory(PKG).setPackage(PKG);
        i.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        // With a null extra the EXTRA key is left out altogether rather than set to null.
        if (extra != null) i.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(i);
        // Runs the pending work so the receiver, and any activity start it makes, has happened
        // before the caller asserts.
        host.idle(0);
    }

    private Intent next(Class<?> screen) {
        // Pops the intent; if nothing was started it is null and getComponent throws, which fails
        // the test.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private String token() {
        return PreferencesUtils.getString(app, "Token");
    }

    private static String badge(MainActivity m) {
        return ((TextView) m.findViewById(R.id.tv_counts_itemmsg)).getText().toString();
    }
}
