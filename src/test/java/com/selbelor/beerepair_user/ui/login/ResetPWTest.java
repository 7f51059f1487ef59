/*
 * Tests ResetPW_A, opened from Login_A with the phone taken from the stored "UserTel". One test
 * resets the password with a fetched code and then logs in with the new password through
 * host.post. The other walks the field checks in the order the screen applies them, ending with
 * the backend's rejection of a wrong code.
 */
package com.selbelor.beerepair_user.ui.login;

import android.app.Application;
import android.content.Intent;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.utils.jiami.MD5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ResetPW_A (reached from Login_A, phone prefilled). */
@RunWith(RobolectricTestRunner.class)
public class ResetPWTest {
    private Host host;
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        host = new Host();
        // The stored "UserTel" is what prefills the phone field on the reset screen.
        PreferencesUtils.putString(ctx, "UserTel", "13800000000");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private ResetPW_A open() {
        host.launch(new Intent(ctx, Login_A.class).putExtra("Login_Type", "1"));
        host.click(R.id.tv_resetpw_login);
        return (ResetPW_A) host.follow();
    }

    @Test
    public void resetWithSmsCodeChangesThePassword() {
        final ResetPW_A r = open();
        assertEquals("13800000000", r.etTelRp.getText().toString());
        // The code request uses the prefilled number without any typing and starts the 60-second
        // lockout.
        assertEquals("验证码已发送", host.toastAfter(R.id.tv_getyzm_rp));
        assertEquals("60秒后继续", r.tvGetyzmRp.getText().toString());
        r.etPw1Rp.setText("new123");
        r.etPw2Rp.setText("new123");
        // The code field is never typed here; success relies on the fetched code having filled it.
        // The screen's submit button reuses the id btn_reg.
        assertEquals("密码重置成功", host.toastAfter(R.id.btn_reg));
        assertTrue(r.isFinishing());
        // optString returns "" rather than throwing if "code" is missing, so the assert then fails
        // on a value mismatch.
        assertEquals("1", host.post("user/login", "mobile=13800000000&pass=" + MD5Utils.md5Password("new123")).optString("code"));
    }

    @Test
    public void resetChecksFieldsWithTheScreensMessages() {
        ResetPW_A r = open();
        // The checks run in order: code, new password, repeat password, then the format of the
        // repeat ("new12" is too short). A mismatched repeat ("new124") brings back the repeat
        // prompt.
        assertEquals("请输入您的短信验证码！", host.toastAfter(R.id.btn_reg));
        r.etYzmRp.setText("123456");
        assertEquals("请输入您的新密码！", host.toastAfter(R.id.btn_reg));
        r.etPw1Rp.setText("new123");
        assertEquals("请再次输入您的新密码！", host.toastAfter(R.id.btn_reg));
        r.etPw2Rp.setText("new12");
        assertEquals("密码须为6-16位字母或数字", host.toastAfter(R.id.btn_reg));
        r.etPw2Rp.setText("new124");
        assertEquals("请再次输入您的新密码！", host.toastAfter(R.id.btn_reg));
        r.etPw2Rp.setText("new123");
        // With every local check passed, the made-up code "123456" is refused by the backend as
        // wrong.
        assertEquals("验证码错误", host.toastAfter(R.id.btn_reg));
    }
}
