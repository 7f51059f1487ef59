/*
 * Tests binding a phone number after a WeChat login that has none. setUp logs in with the WeChat
 * id "wx-7f3a" through host.post and stores the returned token as "Token", so BindTel_A starts
 * with a session. The test fetches an SMS code, binds, and then confirms the number both in
 * preferences and through a fresh login for the same WeChat id.
 */
package com.selbelor.beerepair_user.ui.login;

import android.app.Application;
import android.content.Intent;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BindTel_A after a WeChat login without a phone (set up at the stand-in: the sign-in stand-in refuses). */
@RunWith(RobolectricTestRunner.class)
public class BindTelTest {
    private Host host;
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // The token sits under data.user_info in the login reply. Storing it is what gives the
        // bind request a session.
        String token = host.post("user/login", "wechat_id=wx-7f3a&logo=&nickname=" + Host.enc("微信用户"))
                .getJSONObject("data").getJSONObject("user_info").getString("token");
        PreferencesUtils.putString(ctx, "Token", token);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void bindPhoneWithSmsCodeOpensResult() throws Exception {
        // The int extra "LoginType" here differs from the String extra "Login_Type" that Login_A
        // reads.
        final BindTel_A b = host.launch(new Intent(ctx, BindTel_A.class).putExtra("LoginType", 2));
        b.etTelBind.setText("13600000002");
        // With a phone but no code, binding is refused with the SMS-code prompt.
        assertEquals("请输入短信验证码", host.toastAfter(R.id.btn_bind));
        host.click(R.id.tv_getyzm_bind);
        // The fetched code is written into the field, so waiting for six characters replaces
        // typing it.
        host.waitFor(() -> b.etYzmBind.length() == 6);
        // Getting a code starts a 60-second lockout on the button.
        assertEquals("60秒后继续", b.tvGetyzmBind.getText().toString());
        host.click(R.id.btn_bind);
        host.waitFor(b::isFinishing);
        Intent result = shadowOf(ctx).getNextStartedActivity();
        assertEquals(BindResult_A.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("Type", 0)); // 绑定成功
        // A successful bind stores the number locally as "UserTel".
        assertEquals("13600000002", PreferencesUtils.getString(ctx, "UserTel"));
        // Logging in again by WeChat id alone returns the bound mobile, which shows the bind was
        // saved by the backend.
        assertEquals("13600000002", host.post("user/login", "wechat_id=wx-7f3a")
                .getJSONObject("data").getJSONObject("user_info").getString("mobile"));
    }
}
