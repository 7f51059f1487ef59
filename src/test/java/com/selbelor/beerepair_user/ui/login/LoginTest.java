/*
 * Tests Login_A: phone login with its field checks, the refused WeChat, QQ and Alipay logins, the
 * password visibility toggle, and the return to login when a session is replaced elsewhere. login
 * launches the screen with Login_Type "1". host.toastAfter clicks a view and returns the toast
 * text to compare.
 */
package com.selbelor.beerepair_user.ui.login;

import android.app.Application;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.ui.MainActivity;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.utils.jiami.MD5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login_A, and a login replaced on another device (code 10000). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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

    private Login_A login() {
        // Login_Type is passed as a String; the other tests read it back with getStringExtra.
        return host.launch(new Intent(ctx, Login_A.class).putExtra("Login_Type", "1"));
    }

    @Test
    public void phoneLoginStoresSessionAndOpensHome() {
        Login_A a = login();
        a.etTelLogin.setText("13800000000");
        a.etPwLogin.setText("abc123");
        // A successful login shows a toast, opens MainActivity, finishes the login screen and
        // stores UserID, ISCompany and a non-empty Token.
        assertEquals("登录成功", host.toastAfter(R.id.btn_login));
        Intent next = shadowOf(ctx).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("1001", PreferencesUtils.getString(ctx, "UserID"));
        assertEquals(1, PreferencesUtils.getInt(ctx, "ISCompany"));
        assertFalse(PreferencesUtils.getString(ctx, "Token").isEmpty());
    }

    @Test
    public void loginChecksFieldsAndStandInRefusesWrongPassword() {
        Login_A a = login();
        // The checks run in order: empty phone, empty password, format ("abc12" has only five
        // characters, under the 6-16 rule), and then the backend's "密码错误" for a well-formed wrong
        // password.
        assertEquals("请输入您的手机号！", host.toastAfter(R.id.btn_login));
        a.etTelLogin.setText("13800000000");
        assertEquals("请输入您的登录密码！", host.toastAfter(R.id.btn_login));
        a.etPwLogin.setText("abc12");
        assertEquals("密码须为6-16位字母或数字", host.toastAfter(R.id.btn_login));
        a.etPwLogin.setText("abc124");
        assertEquals("密码错误", host.toastAfter(R.id.btn_login));
        // A refused login starts no activity.
        assertNull(shadowOf(ctx).getNextStartedActivity());
    }

    @Test
    public void weChatQqAndAlipayLoginsAreRefused() {
        login();
        // WeChat and QQ fail with the same toast. Alipay fails with a shorter toast that appears
        // only later, so it is polled for.
        assertEquals("登录失败,请退出后重新登录！", host.toastAfter(R.id.lay_wx_login));
        assertEquals("登录失败,请退出后重新登录！", host.toastAfter(R.id.lay_qq_login));
        host.click(R.id.lay_alipay_login);
        host.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(ctx).getNextStartedActivity());
        assertEquals("", PreferencesUtils.getString(ctx, "Token", ""));
    }

    @Test
    public void passwordShowsAndHides() {
        Login_A a = login();
        // Each click on the eye toggles the field between hidden and shown text.
        host.click(R.id.lay_pw_show);
        assertFalse(a.etPwLogin.getTransformationMethod() instanceof PasswordTransformationMethod);
        host.click(R.id.lay_pw_show);
        assertTrue(a.etPwLogin.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void loginReplacedElsewhereSendsBackToLoginWithNotice() {
        // signIn stores a session. The second login for the same account, made directly with
        // host.post, replaces it, so the token the app holds is no longer current.
        host.signIn("13800000000", "abc123");
        host.post("user/login", "mobile=13800000000&pass=" + MD5Utils.md5Password("abc123"));
        // Opening the web page with WebType 100 and Web_ID "1" sends the request that reports the
        // replaced login. The page then finishes and Login_A opens.
        final BaseWeb_A web = host.launch(new Intent(ctx, BaseWeb_A.class).putExtra("WebType", 100).putExtra("Web_ID", "1"));
        host.waitFor(web::isFinishing);
        Login_A a = (Login_A) host.follow();
        // In this case Login_Type is "3". A dialog explains the forced logout, the token is
        // cleared and the phone field is refilled.
        assertEquals("3", a.getIntent().getStringExtra("Login_Type"));
        assertNotNull(Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的帐号在别的设备上登录，您被迫下线！"));
        assertEquals("", PreferencesUtils.getString(ctx, "Token", ""));
        assertEquals("13800000000", a.etTelLogin.getText().toString());
    }
}
