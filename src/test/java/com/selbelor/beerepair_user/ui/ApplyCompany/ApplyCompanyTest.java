/*
 * Tests the company-upgrade flow. ApplyCompany_A checks company name, credit code and licence
 * picture in that order, then submits, finishes, and opens ApplyCompanyResult_A, which shows the
 * review state. A refused account sees the reason on the result screen and can reopen the form
 * with its stored details. The licence picture is written into the device's public pictures folder
 * and chosen through the form's picture grid and a choice dialog. waitForLicence reads the form's
 * private imagesData list by reflection, because the finished picture is only observable there.
 */
package com.selbelor.beerepair_user.ui.ApplyCompany;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.ui.login.Login_A;
import com.selbelor.beerepair_user.utils.LUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company account: apply with a licence picture, under review, refused with its reason and resubmit. */
@RunWith(RobolectricTestRunner.class)
public class ApplyCompanyTest {
    /**
     * Base64 text that is only decoded to bytes and written out as licence.png for the gallery
     * pick.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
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
    public void newApplicationChecksPickedLicenceAndReview() throws Exception {
        host.signIn("13800000000", "abc123");
        // Type 1 opens the form for a first application, the way the home screen opens it for an
        // account not yet applied.
        ApplyCompany_A a = host.launch(new Intent(RuntimeEnvironment.getApplication(), ApplyCompany_A.class).putExtra("Type", 1));
        host.click(R.id.tv_company_help_ac);
        // The help link opens the web screen with WebType 5; popping it keeps it from being taken
        // for a later screen.
        assertEquals(5, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("WebType", 0));
        // Each submit stops at the first missing field and toasts about it: name, then credit
        // code, then licence.
        host.click(R.id.btn_apply_ac);
        assertEquals("请输入公司名称！", ShadowToast.getTextOfLatestToast());
        a.etNameAc.setText("北京晓维修服务有限公司");
        host.click(R.id.btn_apply_ac);
        assertEquals("请输入统一社会信用代码！", ShadowToast.getTextOfLatestToast());
        a.etNumAc.setText("91110105MA01XYZ12Q");
        host.click(R.id.btn_apply_ac);
        assertEquals("请上传营业执照！", ShadowToast.getTextOfLatestToast());
        // a licence photo on the device, picked from the gallery
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The folder is created first so the write does not fail on a missing directory.
        Files.write(new File(dir, "licence.png").toPath(), Base64.getDecoder().decode(PNG));
        // Camera and storage are granted before the picker opens, so no permission request
        // interrupts the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grid's first cell has no view holder until the list is laid out, so the test waits
        // before clicking it.
        host.waitFor(() -> a.rlvAc.findViewHolderForAdapterPosition(0) != null);
        a.rlvAc.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.idle(0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses the first entry of the source dialog, then confirms with the positive button.
        d.getListView().performItemClick(null, 0, 0);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.idle(0);
        // Submitting before the picture is ready would only repeat the licence toast.
        waitForLicence(a);
        host.click(R.id.btn_apply_ac);
        // A successful submit finishes the form and starts the result screen, which follow
        // returns.
        host.waitFor(a::isFinishing);
        ApplyCompanyResult_A r = (ApplyCompanyResult_A) host.follow();
        assertEquals("审核中...", r.tvTagAcr.getText().toString());
        // While under review there is nothing to resubmit, so that button stays hidden.
        assertEquals(View.GONE, r.btnResubmitAcr.getVisibility());
    }

    @Test
    public void refusedShowsReasonAndResubmitsStoredDetails() throws Exception {
        // Signs in through the real login screen with an account whose earlier application was
        // refused.
        Login_A l = host.launch(Login_A.class);
        ((EditText) l.findViewById(R.id.et_tel_login)).setText("13700000000");
        ((EditText) l.findViewById(R.id.et_pw_login)).setText("abc123");
        host.click(R.id.btn_login);
        // Waits until the login request has stored the session.
        host.waitFor(() -> LUtils.isLogin(l));
        ApplyCompanyResult_A r = host.launch(ApplyCompanyResult_A.class);
        assertEquals("审核未通过", r.tvTagAcr.getText().toString());
        assertEquals("营业执照照片不清晰，请重新上传", r.tvReasonAcr.getText().toString());
        // The failure block holding the reason is shown only for a refused application.
        assertEquals(View.VISIBLE, r.layFailAcr.getVisibility());
        host.click(R.id.btn_resubmit_acr);
        // Resubmit finishes the result screen at once and starts the form, which follow then
        // returns.
        assertTrue(r.isFinishing());
        ApplyCompany_A a = (ApplyCompany_A) host.follow();
        assertEquals("杭州安居装饰有限公司", a.etNameAc.getText().toString());
        assertEquals("91330106MA2CJ00371", a.etNumAc.getText().toString());
        waitForLicence(a); // the stored licence picture, fetched again
        host.click(R.id.btn_apply_ac);
        host.waitFor(a::isFinishing);
        assertEquals("审核中...", ((ApplyCompanyResult_A) host.follow()).tvTagAcr.getText().toString());
    }

    @SuppressWarnings("unchecked")
    private void waitForLicence(ApplyCompany_A a) throws Exception {
        // getDeclaredField reaches the private field and setAccessible allows reading it.
        Field f = ApplyCompany_A.class.getDeclaredField("imagesData");
        f.setAccessible(true);
        // The list is read once. The wait below sees later changes only as long as the form adds
        // to this same instance rather than assigning a new list.
        List<String> images = (List<String>) f.get(a);
        // Exactly one entry, and not an empty string, marks the licence as ready to submit.
        host.waitFor(() -> images.size() == 1 && !images.get(0).isEmpty());
    }
}
