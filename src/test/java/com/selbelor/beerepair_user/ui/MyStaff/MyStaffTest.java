/*
 * Robolectric tests drive the staff list, the add/edit form and the staff detail screen against
 * the backend that Host talks to, after signing in as one account. setUp stores the default staff
 * password in preferences before any screen starts, because the add form shows it. openList
 * launches the list, waits for its first load and then caches the region data the region picker
 * reads, so the add and edit tests call it before using the picker. Activities that were started
 * but not followed are read one at a time from the shadow application through next().
 */
package com.selbelor.beerepair_user.ui.MyStaff;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.model.StaffListM;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company's staff: the list by city, add, edit, view, call and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyStaffTest {
    private Host host;
    /**
     * Kept so that later waits can check that this same list reloaded after a save or delete
     * elsewhere.
     */
    private MyStaffList_A list;

    @Before
    public void setUp() {
        host = new Host();
        // The token this leaves in preferences is what noStaffShowsEmptyText sends with its direct
        // delete calls.
        host.signIn("13900000000", "abc123");
        // from common/config, as MainActivity stores it
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "StaffPass", "123456");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void staffGroupedByCity() {
        openList();
        assertEquals("我的员工", ((TextView) list.findViewById(R.id.tv_title_base)).getText().toString());
        // The screen dump lists each city header, then each member's initial, name and phone in
        // display order. The dump is also the failure message, so a mismatch shows the whole
        // screen.
        assertTrue(Host.screen(list), Host.screen(list).contains("[广州] [黄] [黄伟] [13522220001] [梁] [梁芳] [13522220002] "
                + "[深圳] [蔡] [蔡军] [13522220003] [北京] [许] [许静] [13522220004]"));
        // Tapping a row starts the detail screen with that member's bean serialized under
        // "StaffData", and the test checks it by its phone number.
        host.tap(list.getWindow().getDecorView(), "蔡军");
        Intent info = next();
        assertEquals(StaffInfo_A.class.getName(), info.getComponent().getClassName());
        assertEquals("13522220003", ((StaffListM.DataBean.StaffBean) info.getSerializableExtra("StaffData")).getMobile());
        host.click(R.id.btn_add_msl);
        // Type 1 marks add mode. The default of 0 makes a missing extra fail the check.
        assertEquals(1, next().getIntExtra("Type", 0));
    }

    @Test
    public void noStaffShowsEmptyText() {
        // Staff ids 1 to 4 are removed straight through the backend, so the list's first load
        // comes back empty.
        for (int id = 1; id <= 4; id++) {
            host.post("user/delStaff", "token=" + PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "Token") + "&staff_id=" + id);
        }
        list = host.launch(MyStaffList_A.class);
        // Loading is asynchronous, so the empty layout is awaited rather than checked at once.
        host.waitFor(() -> list.layTotalEmpty.getVisibility() == View.VISIBLE);
        assertEquals("您暂时还没有添加员工", list.tvEmpty.getText().toString());
        assertEquals(View.GONE, list.rlvMsl.getVisibility());
    }

    @Test
    public void addChecksRegionAndListReloads() {
        openList();
        host.click(R.id.btn_add_msl);
        StaffAdd_A s = (StaffAdd_A) host.follow();
        assertEquals("新增员工", ((TextView) s.findViewById(R.id.tv_title_base)).getText().toString());
        assertEquals("注：默认登录密码为（123456）", s.tvPassSa.getText().toString());
        // The rules are checked in a fixed order (name, phone present, phone valid, region), so
        // each step must fill the field that blocked the one before. A 7-digit number counts as
        // present but invalid.
        save("请输入员工姓名！");
        s.etNameSa.setText("王磊");
        save("请输入员工手机号！");
        s.etTelSa.setText("1352222");
        save("请输入合法的手机号！");
        s.etTelSa.setText("13522220005");
        save("请选择员工地址！");
        host.click(R.id.lay_ads_sa);
        // Indices (2, 2) pick a city with no district level. The address shows province plus city,
        // and picking again replaces it instead of appending.
        host.pickRegion(2, 2);  // a city without districts
        assertEquals("广东东莞", s.tvAdsSa.getText().toString());
        host.click(R.id.lay_ads_sa);
        host.pickRegion(2, 1);
        assertEquals("广东深圳", s.tvAdsSa.getText().toString());
        host.click(R.id.btn_add_sa);
        // The form finishes only after the save succeeds. The list then reloads with the new
        // member under its city, after the member already there.
        host.waitFor(s::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        host.waitFor(() -> Host.screen(list).contains("[深圳] [蔡] [蔡军] [13522220003] [王] [王磊] [13522220005]"));
    }

    @Test
    public void regionPickerOpensBeforeRegionsAreCached() {
        // No openList here, so nothing in this test has stored the region data. Picking must then
        // leave the address empty without failing.
        StaffAdd_A s = host.launch(new Intent(RuntimeEnvironment.getApplication(), StaffAdd_A.class).putExtra("Type", 1));
        host.click(R.id.lay_ads_sa);
        host.pickRegion(0, 0);
        assertEquals("", s.tvAdsSa.getText().toString());
    }

    @Test
    public void editKeepsPhoneAndSaves() {
        openList();
        host.tap(list.getWindow().getDecorView(), "黄伟");
        StaffInfo_A info = (StaffInfo_A) host.follow();
        host.click(R.id.tv_right_base);
        StaffAdd_A s = (StaffAdd_A) host.follow();
        assertEquals("编辑员工", ((TextView) s.findViewById(R.id.tv_title_base)).getText().toString());
        assertEquals("广东广州", s.tvAdsSa.getText().toString());
        assertEquals("13522220001", s.etTelSa.getText().toString());
        // In edit mode the phone field is filled in but disabled, so only name and region can
        // change.
        assertFalse(s.etTelSa.isEnabled());
        s.etNameSa.setText("黄伟强");
        host.click(R.id.lay_ads_sa);
        host.pickRegion(0, 0);
        // Picking the first region shows a single name rather than a province-plus-city pair.
        assertEquals("北京", s.tvAdsSa.getText().toString());
        host.click(R.id.btn_add_sa);
        host.waitFor(s::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful edit also finishes the detail screen that opened the form.
        assertTrue(info.isFinishing());
        host.waitFor(() -> Host.screen(list).contains("[北京] [黄] [黄伟强] [13522220001] [许] [许静]"));
    }

    @Test
    public void viewCallAndDeleteWithConfirmation() {
        openList();
        host.tap(list.getWindow().getDecorView(), "蔡军");
        StaffInfo_A info = (StaffInfo_A) host.follow();
        // One joined string checks the title, the right-hand button text, name, phone, address and
        // note together.
        assertEquals("蔡军|编辑|蔡军|13522220003|广东深圳|南山办公室", ((TextView) info.findViewById(R.id.tv_title_base)).getText() + "|"
                + ((TextView) info.findViewById(R.id.tv_right_base)).getText() + "|" + info.tvFirstnaemSi.getText() + "|"
                + info.tvUsertelSi.getText() + "|" + info.tvUseradsSi.getText() + "|" + info.tvUsernoteSi.getText());
        host.click(R.id.lay_call_si);
        // The call row only opens a confirm dialog. Its "呼叫" button is what starts ACTION_DIAL
        // with a tel: URI of the member's phone.
        host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13522220003", dial.getDataString());
        host.click(R.id.tv_del_si);
        View del = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.screen(info), Host.withText(del, "是否确定删除该员工？") != null);
        // The dismiss button closes the dialog and leaves the detail screen open, so a second
        // delete click is needed.
        host.tap(del, "忽略");
        assertFalse(info.isFinishing());
        host.click(R.id.tv_del_si);
        host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(info.isFinishing());
        host.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        host.waitFor(() -> !Host.screen(list).contains("蔡军"));
        // That city header disappears once its only member is gone.
        assertFalse(Host.screen(list).contains("深圳"));
    }

    // The placeholder screen without a staff member: call and delete do nothing
    @Test
    public void withoutStaffCallAndDeleteDoNothing() {
        // The null extra is explicit, so the screen opens with no member bound.
        StaffInfo_A info = host.launch(new Intent(RuntimeEnvironment.getApplication(), StaffInfo_A.class)
                .putExtra("StaffData", (StaffListM.DataBean.StaffBean) null));
        host.click(R.id.lay_call_si);
        host.click(R.id.tv_del_si);
        assertFalse(info.isFinishing());
    }

    private void openList() {
        list = host.launch(MyStaffList_A.class);
        // The last fixture name appearing marks the first load as complete.
        host.waitFor(() -> Host.screen(list).contains("许静"));
        // the region list MainActivity keeps up to date at start
        LUtils.initSSX(list);
        // initSSX fills the regions asynchronously, so the wait polls preferences until
        // "CityAllData" is set.
        host.waitFor(() -> PreferencesUtils.getObject(list, "CityAllData") != null);
    }

    private void save(String toast) {
        host.click(R.id.btn_add_sa);
        // Validation toasts are checked right after the click, with no waiting.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static Intent next() {
        // Each call takes the next started intent off the shadow application's queue, so calls
        // must match the order in which activities were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
