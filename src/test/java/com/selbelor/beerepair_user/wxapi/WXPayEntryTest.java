/*
 * Pays a 200.0 order with mytype 2 through WeChat. The test signs in, seeds OrderTipMoney from the
 * server config, picks WeChat on PayMoney_A and presses pay. The next activity is
 * WXPayEntryActivity, which shows 支付失败 and finishes, while the pay screen stays open.
 */
package com.selbelor.beerepair_user.wxapi;

import android.app.Application;
import android.content.Intent;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.ui.PayOnline.PayMoney_A;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat pay answer reaches the app through WXPayEntryActivity; the stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {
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

    // WeChat: 支付失败, and no EB_WXPaySuccess: PayMoney_A stays, no PayResult_A
    @Test
    public void unpaidWeChatAnswerReportsFailure() throws Exception {
        host.signIn("13800000000", "abc123");
        PreferencesUtils.putString(app, "OrderTipMoney", host.post("common/config", "").getJSONObject("data").getString("OrderTipMoney"));
        PayMoney_A pay = host.launch(new Intent(app, PayMoney_A.class).putExtra("worker_id", "2001")
                .putExtra("OrderNo", "202504250004").putExtra("OrderMoney", 200.0).putExtra("mytype", 2));
        // WeChat must be chosen before pay is pressed.
        host.click(R.id.lay_wx_pm);
        host.click(R.id.btn_pay_pm);
        host.waitFor(() -> host.follow() != null);
        // Host.current is the activity that follow() moved to.
        assertTrue(host.current instanceof WXPayEntryActivity);
        host.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.current.isFinishing());
        // Runs remaining main-thread work, so any activity started in reaction to the failure
        // would be queued before the check below.
        host.idle(0);
        assertFalse(pay.isFinishing());
        // No other activity was started after the failure.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
