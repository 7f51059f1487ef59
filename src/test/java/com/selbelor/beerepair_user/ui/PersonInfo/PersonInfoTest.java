/*
 * Robolectric tests cover the personal-info screen and the screens it opens. Each change is
 * checked both on screen and in user/userCenter, which me() reads with the stored token. setUp
 * signs in and launches PersonInfo_A. The tests then follow into the nickname and phone screens,
 * and host.current, the activity the text and set helpers read from, moves with them. Changing the
 * phone takes two steps, each needing an SMS code: code() waits for the code to appear in its
 * field, and a different code from wrong() is tried before the right one.
 */
package com.selbelor.beerepair_user.ui.PersonInfo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.json.JSONObject;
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

/** 个人信息: avatar, nickname, phone, gender, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Host host;
    private PersonInfo_A info;

    @Before
    public void setUp() {
        host = new Host();
        host.signIn("13800000000", "abc123");
        info = host.launch(PersonInfo_A.class);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void avatarFromDevicePictureIsUploaded() throws Exception {
        // A small file is written to the app's external files directory for the picker's first
        // entry.
        try (FileOutputStream o = new FileOutputStream(new File(app.getExternalFilesDir(null), "me.png"))) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13});
        }
        // Both permissions are granted up front, so no permission prompt sits between the click
        // and the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        host.click(R.id.lay_head_pi);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        // The picker is an AlertDialog list: the first item is selected, then the positive button
        // confirms it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("修改成功");
        String logo = PreferencesUtils.getString(app, "UserImg");
        assertTrue(logo, logo.endsWith(".png"));
        // The stored "UserImg" must end in .png and equal the logo the server now reports.
        assertEquals(logo, me().getString("logo"));
    }

    @Test
    public void nicknameEmptyIsRefusedThenSaved() throws Exception {
        host.click(R.id.lay_name_pi);
        host.follow();
        // The nickname screen opens prefilled with the current nickname.
        assertEquals("小蜜蜂", text(R.id.et_sun));
        host.click(R.id.lay_clear_sun);
        host.click(R.id.btn_sun);
        // An empty nickname is refused at once, with no waiting.
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        set(R.id.et_sun, "大蜜蜂");
        host.click(R.id.btn_sun);
        toast("修改成功");
        // host.current is the nickname screen here; it finishes on success, and the info screen
        // shows the new name.
        assertTrue(host.current.isFinishing());
        assertEquals("大蜜蜂", info.tvNamePi.getText().toString());
        assertEquals("大蜜蜂", me().getString("nickname"));
    }

    @Test
    public void phoneChangeChecksCodesThenRebinds() throws Exception {
        host.click(R.id.lay_tel_pi);
        ChangePhoneS1_A s1 = (ChangePhoneS1_A) host.follow();
        // The number is masked with four asterisks in the middle.
        assertEquals("138****0000", text(R.id.tv_tel_cp1));
        host.click(R.id.btn_cp1);
        assertEquals("请输入短信验证码!", ShadowToast.getTextOfLatestToast());
        String code = code(R.id.tv_getyzm_cp1, R.id.et_yzm_cp1);
        set(R.id.et_yzm_cp1, wrong(code));
        host.click(R.id.btn_cp1);
        // Step one's refusal is checked right after the click, while step two's refusal below is
        // awaited.
        assertEquals("短信验证码不正确!", ShadowToast.getTextOfLatestToast());
        set(R.id.et_yzm_cp1, code);
        host.click(R.id.btn_cp1);
        // Step two reuses the same field and button ids for the new number and its code.
        ChangePhoneS2_A s2 = (ChangePhoneS2_A) host.follow();
        set(R.id.et_tel_cp1, "13600000000");
        String code2 = code(R.id.tv_getyzm_cp1, R.id.et_yzm_cp1);
        set(R.id.et_yzm_cp1, wrong(code2));
        host.click(R.id.btn_cp1);
        toast("验证码错误");
        // A refused code leaves the stored phone number unchanged.
        assertEquals("13800000000", PreferencesUtils.getString(app, "UserTel"));
        set(R.id.et_yzm_cp1, code2);
        host.click(R.id.btn_cp1);
        toast("换绑成功");
        // Success finishes both steps, and the info screen shows the new number masked.
        assertTrue(s2.isFinishing() && s1.isFinishing());
        assertEquals("136****0000", info.tvTelPi.getText().toString());
        assertEquals("13600000000", me().getString("mobile"));
    }

    @Test
    public void genderIsChosenFromSheet() throws Exception {
        host.click(R.id.lay_sex_pi);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // listIn searches the sheet's view tree, because the sheet is not handled as an
        // AlertDialog here.
        ListView list = listIn(sheet.getWindow().getDecorView());
        // The second entry is 女, which the server stores as gender 2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        toast("修改成功");
        assertFalse(sheet.isShowing());
        assertEquals("女", info.tvSexPi.getText().toString());
        assertEquals(2, me().getInt("gender"));
    }

    private JSONObject me() throws Exception {
        return host.post("user/userCenter", "token=" + PreferencesUtils.getString(app, "Token")).getJSONObject("data");
    }

    /** Asks for a code with the screen's button; the debug build fills it in. */
    private String code(int button, int field) {
        host.click(button);
        // The wait ends when the field holds six characters.
        host.waitFor(() -> text(field).length() == 6);
        return text(field);
    }

    private static String wrong(String code) {
        // The result only has to differ from the code: "000000", or "111111" when the code is
        // itself "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    private void toast(String text) {
        host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String text(int id) {
        return ((TextView) host.current.findViewById(id)).getText().toString();
    }

    private void set(int id, String s) {
        ((EditText) host.current.findViewById(id)).setText(s);
    }

    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        // The search is depth-first and returns the first ListView in pre-order. The loop
        // condition stops at non-ViewGroup views, and the method returns null when the tree has
        // none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }
}
