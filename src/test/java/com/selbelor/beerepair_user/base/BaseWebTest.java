/*
 * Runs BaseWeb_A under Robolectric against the backend that Host starts. It checks the
 * message-detail mode (WebType 100) and the activity-page mode (WebType 103) with its call button.
 */
package com.selbelor.beerepair_user.base;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BaseWeb_A's message detail and activity page with its call button. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebTest {
    private Host host;
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A new Host per test gives each test its own backend and its own list of started screens.
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private String title(BaseWeb_A web) {
        return ((android.widget.TextView) web.findViewById(R.id.tv_title_base)).getText().toString();
    }

    @Test
    public void messageDetailShowsTitleTimeAndText() {
        // Stores a signed-in user before launching; the expected texts come from the backend's
        // data for message id 1.
        host.signIn("13800000000", "abc123");
        final BaseWeb_A web = host.launch(new Intent(ctx, BaseWeb_A.class).putExtra("WebType", 100).putExtra("Web_ID", "1"));
        // The detail answer comes in on another thread, so the test waits until the time text is
        // filled in before checking.
        host.waitFor(() -> web.tvTimeWeb.length() > 0);
        assertEquals("消息详情", title(web));
        assertEquals("欢迎使用蜜蜂维修", web.tvTitleWeb.getText().toString());
        assertEquals("2025-03-01 09:00", web.tvTimeWeb.getText().toString());
        assertTrue(shadowOf(web.webBase).getLastLoadDataWithBaseURL().data.contains("感谢注册蜜蜂维修"));
    }

    @Test
    public void activityPageCallsServiceOnlyWithPermission() {
        String link = host.server.baseUrl() + "web/activity?id=1";
        BaseWeb_A web = host.launch(new Intent(ctx, BaseWeb_A.class).putExtra("WebType", 103).putExtra("Link", link));
        assertEquals("新春活动 蜜蜂贴心", title(web));
        // In this mode the page loads the given Link URL directly rather than HTML data.
        assertEquals(link, shadowOf(web.webBase).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.ig_call.getVisibility());

        // Without CALL_PHONE the button only shows a toast and opens no dialog.
        assertEquals("拨打电话需要电话权限", host.toastAfter(R.id.ig_call));
        assertNull(ShadowDialog.getLatestDialog());

        // Once the permission is granted, the same click opens a dialog whose 呼叫 button starts
        // ACTION_CALL with the number's digits, hyphens dropped.
        shadowOf(ctx).grantPermissions(Manifest.permission.CALL_PHONE);
        host.click(R.id.ig_call);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Host.withText(dialog, "呼叫客服400-555-0100"));
        Host.withText(dialog, "呼叫").performClick();
        Intent call = shadowOf(ctx).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4005550100", call.getDataString());
    }
}
