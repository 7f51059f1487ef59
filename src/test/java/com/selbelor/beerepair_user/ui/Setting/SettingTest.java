/*
 * Drives the settings screen and the screens it opens under Robolectric, checking on-screen text,
 * toasts, shared preferences and started intents. Each test gets a new Host in setUp and stops it
 * in tearDown. open signs in an account and launches Setting_A. host.click and host.follow then
 * move from screen to screen. The set and code helpers act on host.current, so they reach
 * whichever screen follow last returned or the test last assigned. The pw, press, toast and
 * updateDialog helpers wrap the form, dialog and toast steps that the tests repeat.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.ui.login.Login_A;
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

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置 and the screens it opens, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Application context used for the cache directory, the preference reads and the shadow that
     * records started activities and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Host host;
    /**
     * Holds the settings activity launched by open. Tests still assert on its views and finishing
     * state after follow has moved host.current to another screen.
     */
    private Setting_A setting;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Signs in before launching so the screen starts with a stored session. Every account signs in
     * with password "abc123", which the password tests then use as the old password.
     */
    private void open(String phone) {
        host.signIn(phone, "abc123");
        setting = host.launch(Setting_A.class);
    }

    @Test
    public void cacheSizeShownAndClearedAfterConfirm() throws Exception {
        // A 2048-byte file in this cache folder makes the label read "2.0KB", since 2048 / 1024 =
        // 2.0.
        File dir = new File(app.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, "a.0"))) {
            o.write(new byte[2048]);
        }
        open("13800000000");
        assertEquals("2.0KB", setting.tvCacheSet.getText().toString());
        // The write permission is granted before the clear click, and the asserts after the
        // confirm expect the files to be gone with it in place.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.click(R.id.lay_clearcache_set);
        press("确定", "确定要清除所有缓存吗？");
        // After the confirm, both the label and the folder show the cache emptied.
        assertEquals("0.0B", setting.tvCacheSet.getText().toString());
        assertEquals(0, dir.list().length);
    }

    @Test
    public void versionCheckWhenCurrent() {
        open("13800000000");
        host.click(R.id.lay_version_set);
        toast("恭喜您已经是最新版本了！");
        // "ISVersionUp" reads "0" when no newer version exists and "1" when one does, as the next
        // test checks.
        assertEquals("0", PreferencesUtils.getString(app, "ISVersionUp"));
        assertEquals(View.GONE, setting.imgTagVersionSet.getVisibility());
    }

    @Test
    public void newerVersionOffersUpdateThatCanBeSkipped() {
        // In these tests a second argument of 2 gives a dialog whose cancel button is shown, while
        // 1, in the next test, hides it.
        host.server.setVersion("1.0.1", 2);
        open("13800000000");
        Dialog d = updateDialog();
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_cancle_dialogupdata).getVisibility());
        assertEquals("1", PreferencesUtils.getString(app, "ISVersionUp"));
        assertEquals(View.VISIBLE, setting.imgTagVersionSet.getVisibility());
        // Cancelling only dismisses the dialog; the settings screen stays open.
        d.findViewById(R.id.tv_cancle_dialogupdata).performClick();
        assertFalse(d.isShowing());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void mandatoryUpdateHidesCancelAndLeavesTheApp() {
        host.server.setVersion("2.0.0", 1);
        open("13800000000");
        Dialog d = updateDialog();
        assertEquals(View.GONE, d.findViewById(R.id.tv_cancle_dialogupdata).getVisibility());
        // With cancel hidden, the only way on is OK. OK starts an ACTION_VIEW intent on the
        // downloaded beerepair.apk and finishes settings.
        d.findViewById(R.id.tv_ok_dialogr).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("files/beerepair.apk"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void pushSwitchStopsAndResumesPush() {
        open("13800000000");
        // The push switch starts checked. Each click flips "UserISJPush" between "-1" and "1".
        assertTrue(setting.switchTuisongSet.isChecked());
        host.click(R.id.switch_tuisong_set);
        assertEquals("-1", PreferencesUtils.getString(app, "UserISJPush"));
        host.click(R.id.switch_tuisong_set);
        assertEquals("1", PreferencesUtils.getString(app, "UserISJPush"));
    }

    @Test
    public void logoutAfterConfirmClearsLogin() {
        open("13800000000");
        host.click(R.id.tv_exit_set);
        press("确定", "是否确定退出登录？");
        // Logging out opens Login_A with Login_Type "2" and leaves the stored token empty.
        Activity login = host.follow();
        assertTrue(login instanceof Login_A);
        assertEquals("2", login.getIntent().getStringExtra("Login_Type"));
        // The empty default makes a removed token and an empty one read the same.
        assertEquals("", PreferencesUtils.getString(app, "Token", ""));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void loginPasswordChecks() {
        open("13800000000");
        host.click(R.id.lay_loginpw_set);
        host.follow();
        // The checks run in order: an empty old password first, then the format rule from
        // R.string.checkpw ("abc" is too short), then the mismatch, and last the
        // wrong-old-password reply, which comes back asynchronously and so is awaited.
        host.click(R.id.btn_save_clp);
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        pw("abc", "abc", "abc");
        assertEquals(app.getString(R.string.checkpw), ShadowToast.getTextOfLatestToast());
        pw("abc123", "abc1234", "abc1235");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        pw("abc999", "abc1234", "abc1234");
        toast("旧密码不正确");
        // A rejected old password keeps the change-password screen open.
        assertFalse(host.current.isFinishing());
    }

    @Test
    public void loginPasswordChangedLogsOut() throws Exception {
        open("13800000000");
        host.click(R.id.lay_loginpw_set);
        Activity screen = host.follow();
        pw("abc123", "abc1234", "abc1234");
        toast("修改成功，请重新登录");
        assertTrue(screen.isFinishing() && setting.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Login_A.class.getName(), next.getComponent().getClassName());
        assertEquals("", PreferencesUtils.getString(app, "Token", ""));
        // Logging in with the MD5 of the new password returns code "1", which shows the change
        // reached the backend.
        assertEquals("1", host.post("user/login", "mobile=13800000000&pass=" + MD5Utils.md5Password("abc1234")).getString("code"));
    }

    @Test
    public void payPasswordCodeChecks() {  // An existing pay password is changed
        open("13800000000");
        host.click(R.id.lay_paypw_set);
        Activity s1 = host.follow();
        assertTrue(Host.screen(s1).contains("修改支付密码"));
        host.click(R.id.btn_cpp);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        // The wrong code is picked so it can never equal the real one: "111111" if the fetched
        // code is "000000", otherwise "000000".
        String code = code();
        set(R.id.et_yzm_cpp, code.equals("000000") ? "111111" : "000000");
        host.click(R.id.btn_cpp);
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());
        set(R.id.et_yzm_cpp, code);
        host.click(R.id.btn_cpp);
        Activity set = host.follow();
        // The verified code travels on as the "YZMCode" extra to the screen that takes the new pay
        // password.
        assertEquals(code, set.getIntent().getStringExtra("YZMCode"));
        assertTrue(Host.screen(set).contains("修改支付密码"));
    }

    @Test
    public void payPasswordIsSetAndCodeScreenCloses() {
        // This account uses a different phone. Here the second screen sets a pay password instead
        // of changing one.
        open("13700000000");
        host.click(R.id.lay_paypw_set);
        Activity s1 = host.follow();
        // The fetched code fills the field, so btn_cpp passes without any typing.
        code();
        host.click(R.id.btn_cpp);
        Activity set = host.follow();
        set(R.id.et_pw_pps, "654321");
        set(R.id.et_pw2_pps, "654320");
        host.click(R.id.btn_pps);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        set(R.id.et_pw2_pps, "654321");
        host.click(R.id.btn_pps);
        toast("支付密码设置成功");
        // The pay password is stored as its MD5, not as plain text.
        assertEquals(MD5Utils.md5Password("654321"), PreferencesUtils.getString(app, "PayPass"));
        // On success both the code screen and the password screen finish.
        assertTrue(set.isFinishing() && s1.isFinishing());
    }

    @Test
    public void helpCenterOpensFaqAndAboutUs() {
        open("13800000000");
        host.click(R.id.lay_help_set);
        host.follow();
        host.click(R.id.lay_faq_hc);
        BaseWeb_A faq = (BaseWeb_A) host.follow();
        // The FAQ page is opened with WebType 4.
        assertEquals(4, faq.getIntent().getIntExtra("WebType", 0));
        // The page content arrives asynchronously, so the test polls the WebView data until the
        // expected text appears.
        host.waitFor(() -> page(faq).contains("定金可以退吗"));
        assertTrue(Host.screen(faq).contains("常见问题"));
        // Resetting host.current points the next click at the settings screen again, not at the
        // help or FAQ screen.
        host.current = setting;
        host.click(R.id.lay_aboutus_set);
        BaseWeb_A about = (BaseWeb_A) host.follow();
        host.waitFor(() -> page(about).contains("客服电话"));
        assertTrue(Host.screen(about).contains("关于我们"));
    }

    @Test
    public void feedbackEmptyIsRefusedThenSent() {
        open("13800000000");
        host.click(R.id.lay_feedback_set);
        Activity fb = host.follow();
        host.click(R.id.btn_submit_fb);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        set(R.id.et_content_fb, "师傅很准时");
        host.click(R.id.btn_submit_fb);
        toast("提交成功，感谢您的反馈");
        assertTrue(fb.isFinishing());
    }

    /**
     * The version check answers asynchronously, so this waits until the latest dialog is
     * Setting_A.AlartDialog before returning it.
     */
    private Dialog updateDialog() {
        host.click(R.id.lay_version_set);
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Setting_A.AlartDialog);
        return ShadowDialog.getLatestDialog();
    }

    private String code() {
        host.click(R.id.tv_getyzm_cpp);
        // Waits until the field holds six characters, meaning the fetched code has been written
        // into it.
        host.waitFor(() -> ((TextView) host.current.findViewById(R.id.et_yzm_cpp)).length() == 6);
        return ((TextView) host.current.findViewById(R.id.et_yzm_cpp)).getText().toString();
    }

    private static String page(WebView w) {
        // Returns "" until the first loadDataWithBaseURL call, so contains checks inside waitFor
        // keep polling instead of throwing a NullPointerException.
        return String.valueOf(shadowOf(w).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(w).getLastLoadDataWithBaseURL().data);
    }

    private static String page(Activity a) {
        return page((WebView) a.findViewById(R.id.web_base));
    }

    /**
     * Fills the old, new and repeat fields, then presses save. The result is read from the latest
     * toast.
     */
    private void pw(String old, String pw, String again) {
        set(R.id.et_pw1_clp, old);
        set(R.id.et_pw2_clp, pw);
        set(R.id.et_pw3_clp, again);
        host.click(R.id.btn_save_clp);
    }

    private void toast(String text) {
        // Polls because some toasts appear only after an asynchronous reply.
        host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Writes into the field with this id on host.current, which must be the screen that owns it.
     */
    private void set(int id, String s) {
        ((EditText) host.current.findViewById(id)).setText(s);
    }

    /** Presses a dialog button by its text after checking the dialog's question. */
    private void press(String button, String question) {
        // Checking the question first makes the test fail if the latest dialog is a different one.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(byText(root, question) != null);
        byText(root, button).performClick();
        // Runs whatever the button click queued on the main looper before the test asserts.
        host.idle(0);
    }

    private static View byText(View v, String text) {
        // contentEquals compares CharSequences, so styled text matches too. The search is
        // depth-first, returns the first match in child order, and returns null if nothing
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
