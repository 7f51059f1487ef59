/*
 * Tests Register_A, reached from Login_A, and the BindResult_A screen it leads to. filled opens
 * the register screen from a login screen kept in the login field, fetches an SMS code for PHONE
 * and types a password. Each test then changes one field or adds company data before pressing
 * register. loginAtStandIn checks the outcome by logging PHONE in through host.post. png writes
 * small image files, and sheetItem answers the licence photo's picker sheet.
 */
package com.selbelor.beerepair_user.ui.login;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.utils.jiami.MD5Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register_A (reached from Login_A) and BindResult_A. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * PHONE is registered only by the successful tests; after the wrong-code test, a login for it
     * returns code "0".
     */
    private static final String PHONE = "13600000001";
    private Host host;
    /**
     * Kept so the personal test can check that the login screen's phone field is refilled after
     * registering.
     */
    private Login_A login;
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

    /** Register_A opened from Login_A, with a code fetched for PHONE and a password typed. */
    private Register_A filled() {
        login = host.launch(new Intent(ctx, Login_A.class).putExtra("Login_Type", "1"));
        host.click(R.id.tv_register_login);
        final Register_A r = (Register_A) host.follow();
        r.etTelReg.setText(PHONE);
        host.click(R.id.tv_getyzm_reg);
        // The fetched code fills its field automatically, so waiting for six characters stands in
        // for typing it.
        host.waitFor(() -> r.etYzmReg.length() == 6);
        r.etPwReg.setText("abc123");
        return r;
    }

    private JSONObject loginAtStandIn() throws Exception {
        return host.post("user/login", "mobile=" + PHONE + "&pass=" + MD5Utils.md5Password("abc123"));
    }

    @Test
    public void smsCodeChecksPhoneAndCountsDown() {
        Register_A r = host.launch(Register_A.class);
        // An empty phone and the format-rejected "12345678901" are both refused before any code is
        // sent.
        assertEquals("请输入您的电话号码！", host.toastAfter(R.id.tv_getyzm_reg));
        r.etTelReg.setText("12345678901");
        assertEquals("请输入正确的电话号码!", host.toastAfter(R.id.tv_getyzm_reg));
        r.etTelReg.setText(PHONE);
        assertEquals("验证码已发送", host.toastAfter(R.id.tv_getyzm_reg));
        // The button reads 60 right after sending and 59 one second later. After 59 more seconds,
        // 60 in all, it resets and becomes clickable again.
        assertEquals("60秒后继续", r.tvGetyzmReg.getText().toString());
        assertFalse(r.tvGetyzmReg.isClickable());
        host.idle(1000);
        assertEquals("59秒后继续", r.tvGetyzmReg.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", r.tvGetyzmReg.getText().toString());
        assertTrue(r.tvGetyzmReg.isClickable());
    }

    @Test
    public void personalRegisterOpensResultAndRefillsLogin() throws Exception {
        Register_A r = filled();
        host.click(R.id.btn_reg);
        host.waitFor(r::isFinishing);
        Intent result = next();
        assertEquals(BindResult_A.class.getName(), result.getComponent().getClassName());
        // Type 2 tells BindResult_A this was a registration.
        assertEquals(2, result.getIntExtra("Type", 0));
        assertEquals(PHONE, login.etTelLogin.getText().toString());
        assertFalse(PreferencesUtils.getString(ctx, "Token", "").isEmpty());
        // Code "1" from a login with the new password shows the account now exists.
        assertEquals("1", loginAtStandIn().getString("code"));
    }

    @Test
    public void registerChecksFieldsAndStandInRefusesWrongCode() throws Exception {
        Register_A r = filled();
        String code = r.etYzmReg.getText().toString();
        // The checks run in order: the code, then the password, then the format rule. "abc!23"
        // fails because "!" is neither a letter nor a digit.
        r.etYzmReg.setText("");
        assertEquals("请输入短信验证码", host.toastAfter(R.id.btn_reg));
        // The wrong code is picked so it can never equal the real one, as in the settings test.
        r.etYzmReg.setText(code.equals("000000") ? "111111" : "000000");
        r.etPwReg.setText("");
        assertEquals("请输入您的密码", host.toastAfter(R.id.btn_reg));
        r.etPwReg.setText("abc!23");
        assertEquals("密码须为6-16位字母或数字", host.toastAfter(R.id.btn_reg));
        r.etPwReg.setText("abc123");
        host.click(R.id.btn_reg);
        // A wrong code is reported in a dialog, not a toast, and only after the reply, so the test
        // polls for it.
        host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验证码错误") != null);
        assertFalse(r.isFinishing());
        // Code "0" shows the refused registration created no account.
        assertEquals("0", loginAtStandIn().getString("code"));
    }

    @Test
    public void companyRegisterNeedsNameNumberAndLicencePhoto() throws Exception {
        Register_A r = filled();
        // Checking the box shows the company fields. They are then checked in order: name, credit
        // code, licence photo.
        r.cbRegister.setChecked(true);
        assertEquals(View.VISIBLE, r.layCompanyRegister.getVisibility());
        assertEquals("请填写公司名称！", host.toastAfter(R.id.btn_reg));
        r.etCompanynameRegister.setText("蜂巢物业有限公司");
        assertEquals("请填写公司统一社会信用代码！", host.toastAfter(R.id.btn_reg));
        r.etCompanynumRegister.setText("91110000MA01ABCD1X");
        assertEquals("请上传营业执照照片！", host.toastAfter(R.id.btn_reg));

        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // An image.jpg already in external storage, answered with a cancelled camera result for
        // sheet item 0, must still leave the licence photo missing.
        png(new File(Environment.getExternalStorageDirectory(), "image.jpg"));  // an earlier shot
        shadowOf(r).receiveResult(sheetItem(r, 0), Activity.RESULT_CANCELED, null);
        assertEquals("请上传营业执照照片！", host.toastAfter(R.id.btn_reg));
        // Sheet item 1 starts an ACTION_PICK for the album. Answering it with a file Uri sets the
        // preview image.
        Intent pick = sheetItem(r, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = png(new File(ctx.getCacheDir(), "licence.png"));
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(r.imgCompanyphotoRegister.getDrawable());

        host.click(R.id.btn_reg);
        host.waitFor(r::isFinishing);
        // The backend keeps the company name and a non-empty licence for the new account.
        JSONObject user = loginAtStandIn().getJSONObject("data").getJSONObject("user_info");
        assertEquals("蜂巢物业有限公司", user.getString("company_name"));
        assertFalse(user.getString("license").isEmpty());
    }

    /** Taps the licence photo and the sheet's item; returns what it started for a result. */
    private Intent sheetItem(Register_A r, int item) {
        host.click(R.id.img_companyphoto_register);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((ListView) Host.withText(sheet, "从相册选择").getParent()).performItemClick(null, item, item);
        return shadowOf(r).getNextStartedActivityForResult().intent;
    }

    private static File png(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40×30 bitmap compressed to PNG at quality 100 gives a real, decodable image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void agreementAndCompanyNotesOpenTheirPages() {
        host.launch(Register_A.class);
        host.click(R.id.tv_about_register);
        // The company notes link starts BaseWeb_A with WebType 5. Only its intent is checked, so
        // next() is used instead of follow.
        assertEquals(5, next().getIntExtra("WebType", 0));
        host.click(R.id.lay_protocol);
        BaseWeb_A web = (BaseWeb_A) host.follow();
        final ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.web_base));
        host.waitFor(() -> page.getLastLoadDataWithBaseURL() != null);
        // The agreement text arrives through loadDataWithBaseURL, so the test waits for that call
        // before checking the text.
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("欢迎使用蜜蜂维修"));
        assertNotNull(Host.withText(web.getWindow().getDecorView(), "用户使用协议"));
    }

    @Test
    public void resultScreenNamesItsCaseAndOpensHome() {
        BindResult_A bound = host.launch(new Intent(ctx, BindResult_A.class).putExtra("Type", 1));
        // Type 1 shows the bind message. Its supply button starts a screen with Type 2.
        assertEquals("恭喜您绑定成功", bound.tvNoteBr.getText().toString());
        host.click(R.id.btn_supply_br);
        assertEquals(2, next().getIntExtra("Type", 0));
        BindResult_A registered = host.launch(new Intent(ctx, BindResult_A.class).putExtra("Type", 2));
        // Type 2 shows the registration message. OK opens MainActivity with Type 1.
        assertEquals("恭喜您注册成功", registered.tvNoteBr.getText().toString());
        host.click(R.id.btn_ok_br);
        Intent home = next();
        assertEquals("com.selbelor.beerepair_user.ui.MainActivity", home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("Type", 0));
    }
}
