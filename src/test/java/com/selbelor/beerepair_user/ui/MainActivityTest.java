/*
 * Robolectric tests for MainActivity and the screens it starts. They cover the start-up
 * configuration and region tree stored in preferences, the activities popup, the drawer and its
 * links, and the entries that depend on the account's company status. They also cover the message
 * list and badge, service choice, address search and city choice, publishing a request, the
 * sliding card, and the current-activities list. setUp signs in before every test. Screens opened
 * for a result do not report back by themselves here: back and address hand the child's result to
 * the home screen and reset host.current, so later clicks reach it again. next pops and checks the
 * next started intent; text and find search a view tree depth-first.
 */
package com.selbelor.beerepair_user.ui;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.model.PADDataM;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.ApplyCompany.ApplyCompanyResult_A;
import com.selbelor.beerepair_user.ui.ApplyCompany.ApplyCompany_A;
import com.selbelor.beerepair_user.ui.MyAccount.MyAccount_A;
import com.selbelor.beerepair_user.ui.MyStaff.MyStaffList_A;
import com.selbelor.beerepair_user.ui.PayOnline.CouponS_A;
import com.selbelor.beerepair_user.ui.PersonInfo.PersonInfo_A;
import com.selbelor.beerepair_user.ui.Popu.WebPopu;
import com.selbelor.beerepair_user.ui.SecondBranch.SelectLables_A;
import com.selbelor.beerepair_user.ui.Setting.FeedBack_A;
import com.selbelor.beerepair_user.ui.Setting.Setting_A;
import com.selbelor.beerepair_user.ui.citysearch.MapSearch_A;
import com.selbelor.beerepair_user.ui.cityselect.CitySelect_A;
import com.selbelor.beerepair_user.ui.currtActivity.currtActList_A;
import com.selbelor.beerepair_user.ui.dialog.Dialog_act;
import com.selbelor.beerepair_user.ui.myOrders.MyOrder2_A;
import com.selbelor.beerepair_user.ui.myPublish.MyPublish_A;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen: start, drawer, messages, service choice, address, city, publish, card, activities. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Host host;
    private Context app;

    @Before
    public void setUp() {
        host = new Host();
        app = RuntimeEnvironment.getApplication();
        // Every test starts signed in; upgradeAndStaffFollowTheAccount switches accounts later
        // with further sign-ins.
        host.signIn("13800000000", "abc123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void startStoresConfigAndRegionTree() {
        host.launch(MainActivity.class);
        // Both the region tree and StaffPass are filled by start-up requests; the other keys are
        // read only after both are present.
        host.waitFor(() -> PreferencesUtils.getObject(app, "CityAllData") != null && !pref("StaffPass").isEmpty());
        assertEquals("50", pref("OrderTipMoney"));
        // Stored as the server's base URL plus a path, so the value depends on where the test
        // server listens.
        assertEquals(host.server.baseUrl() + "web/price", pref("MoneyWebUrl"));
        // Four stored values are joined with "|" so one assertion compares them all.
        assertEquals("维修服务费|10|3|123456", pref("Invoice_Content") + "|" + pref("Postal_Money") + "|" + pref("TaxType") + "|" + pref("StaffPass"));
        assertEquals("[准时守约, 技术专业, 服务热情, 现场整洁, 价格合理]", PreferencesUtils.getList2(app, "PJTags").toString());
        assertEquals("迟到", PreferencesUtils.getList2(app, "Complaint").get(0));
        PADDataM tree = (PADDataM) PreferencesUtils.getObject(app, "CityAllData");
        // Path through the tree: province index 2, its city index 1, that city's district index 1,
        // whose short name is 南山.
        assertEquals("南山", tree.getList().get(2).getCity().get(1).getArea().get(1).getShort_name());
    }

    @Test
    public void activitiesPopupOpensTheActivity() {
        host.launch(MainActivity.class);
        // The popup is a Dialog_act that appears on its own after start, so the test waits for it.
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Dialog_act);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.ll_act).performClick();
        // WebType 103 is the activity page; its link is built from the base URL and the activity
        // id.
        Intent web = next(BaseWeb_A.class);
        assertEquals(103, web.getIntExtra("WebType", 0));
        assertEquals(host.server.baseUrl() + "web/activity?id=1", web.getStringExtra("Link"));
        popup.findViewById(R.id.ig_finish).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void drawerShowsTheLoginAndOpensEachScreen() {
        // With Stars at 4, star views 0 to 3 are expected on and view 4 off.
        PreferencesUtils.putInt(app, "Stars", 4); // the rating Login_A keeps
        MainActivity m = host.launch(MainActivity.class);
        host.click(R.id.lay_person_main);
        host.idle(500);
        m.layDrawerMain.computeScroll(); // no frames are drawn here: one frame's scroll step ends the slide
        host.idle(0);
        assertTrue(m.layDrawerMain.isDrawerOpen(GravityCompat.START));
        assertEquals("小蜜蜂", m.tvNameMain.getText().toString());
        // Child index 3 is the fourth star (on) and index 4 the fifth (off), compared by the
        // drawable resource each was created from.
        assertEquals(R.drawable.base_star_on_light, shadowOf(((android.widget.ImageView) m.layStarMain.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.base_star_off_light, shadowOf(((android.widget.ImageView) m.layStarMain.getChildAt(4)).getDrawable()).getCreatedFromResId());
        // ids and to are parallel arrays: the click at ids[i] must start to[i]. The star row also
        // leads to PersonInfo_A.
        int[] ids = {R.id.lay_personinfo_main, R.id.lay_star_main, R.id.lay_myorders_main, R.id.lay_mypublish_main,
                R.id.lay_myaccount_main, R.id.lay_mycoupon_main, R.id.lay_setting_main, R.id.tv_feedback_main};
        Class<?>[] to = {PersonInfo_A.class, PersonInfo_A.class, MyOrder2_A.class, MyPublish_A.class,
                MyAccount_A.class, CouponS_A.class, Setting_A.class, FeedBack_A.class};
        for (int i = 0; i < ids.length; i++) {
            host.click(ids[i]);
            // Popping each intent here means every click is checked against its own start, not an
            // older one.
            Intent in = next(to[i]);
            // Only the coupon entry carries an extra, FormType 1.
            if (to[i] == CouponS_A.class) assertEquals(1, in.getIntExtra("FormType", 0));
        }
        host.click(R.id.lay_share_main);
        assertEquals("分享失败", host.toast());
        // Granted before the support row is clicked, so confirming leads straight to ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        host.click(R.id.lay_mykefu_main);
        Dialog call = ShadowDialog.getLatestDialog();
        assertNotNull(text(call.getWindow().getDecorView(), "呼叫客服400-555-0100"));
        // text matches the whole label exactly, so "呼叫" finds the button and not the longer
        // prompt.
        text(call.getWindow().getDecorView(), "呼叫").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Action and data are joined into one string so a single assertion checks both.
        assertEquals(Intent.ACTION_CALL + " tel:4005550100", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void upgradeAndStaffFollowTheAccount() {
        host.launch(MainActivity.class);
        host.click(R.id.lay_upgrade_main); // auth_status 0
        assertEquals(1, next(ApplyCompany_A.class).getIntExtra("Type", 0));
        host.click(R.id.lay_mystaff_main);
        assertEquals("仅企业用户可管理员工", ShadowToast.getTextOfLatestToast());
        // Signing in again inside the test switches account; the next click reads the new
        // account's state.
        host.signIn("13700000000", "abc123"); // auth_status 3: refused
        host.click(R.id.lay_upgrade_main);
        next(ApplyCompanyResult_A.class);
        // A company account: upgrade only toasts, and staff management opens.
        host.signIn("13900000000", "abc123"); // company
        host.click(R.id.lay_upgrade_main);
        assertEquals("您已是企业用户", ShadowToast.getTextOfLatestToast());
        host.click(R.id.lay_mystaff_main);
        next(MyStaffList_A.class);
    }

    @Test
    public void messagesShowUnreadOpenDetailAndRefreshOnPush() {
        MainActivity m = host.launch(MainActivity.class);
        // The badge becomes visible once the unread count has loaded.
        host.waitFor(() -> m.tvCountsItemmsg.getVisibility() == View.VISIBLE);
        assertEquals("4", m.tvCountsItemmsg.getText().toString());
        assertEquals(View.VISIBLE, m.imgMsgtagMain.getVisibility());
        // A one-element array, because the lambda may not assign a captured local.
        ListView[] lists = new ListView[1];
        // Each poll closes the previous dialog, reopens the list and checks its size, until both
        // pages, 12 items in all, have been loaded.
        host.waitFor(() -> { // every page of messages: 10 + 2
            if (lists[0] != null) ShadowDialog.getLatestDialog().dismiss();
            host.click(R.id.lay_msg_main);
            lists[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            return lists[0].getAdapter().getCount() == 12;
        });
        ListView list = lists[0];
        // The adapter's items are the message titles themselves.
        assertEquals("师傅已报价", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        Activity web = host.follow();
        assertEquals(100, web.getIntent().getIntExtra("WebType", 0));
        host.waitFor(() -> Host.screen(web).contains("2025-05-05 10:02")); // detail read: marked read
        // The broadcast has no category or extra; after the opened message was marked read, the
        // refetched count drops from 4 to 3.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1));
        host.waitFor(() -> "3".equals(m.tvCountsItemmsg.getText().toString()));
    }

    @Test
    public void chooseServiceThroughTabsLevelsAndPriceConfirm() {
        MainActivity m = host.launch(MainActivity.class);
        // The indicator's first child is the row holding one view per service tab.
        LinearLayout tabs = (LinearLayout) m.topindicaSr.getChildAt(0);
        host.waitFor(() -> tabs.getChildCount() == 4);
        tabs.getChildAt(1).performClick();
        // Tapping the second tab passes its position as Index 1.
        assertEquals(1, next(SelectLables_A.class).getIntExtra("Index", -1));
        host.click(R.id.img_total_lables_main); // "all" opens the current tab
        Activity s = host.follow();
        assertEquals(1, s.getIntent().getIntExtra("Index", -1));
        // l2 lists the second-level items and l3 the third-level ones for the chosen category.
        RecyclerView l2 = s.findViewById(R.id.rlv_sl2), l3 = s.findViewById(R.id.rlv_sl3);
        host.waitFor(() -> Host.screen(s).contains("空调加氟"));
        l2.getChildAt(1).performClick(); // 洗衣机
        host.waitFor(() -> l3.getChildCount() == 1 && Host.screen(s).contains("洗衣机维修"));
        ((LinearLayout) ((ScrollIndicatorView) s.findViewById(R.id.indicator_sl)).getChildAt(0)).getChildAt(2).performClick(); // 门窗维修
        host.waitFor(() -> Host.screen(s).contains("门锁更换"));
        l3.getChildAt(1).performClick(); // 开锁
        // A third-level pick shows WebPopu; confirming it sends the choice back to the home
        // screen.
        WebPopu popu = (WebPopu) ShadowDialog.getLatestDialog();
        popu.findViewById(R.id.btn_sure_popuw).performClick();
        // Lets delayed work after the confirm run before the home card is read.
        host.idle(600);
        // The home card shows the chosen item and its price as "name,price元".
        assertEquals("开锁,60元", m.tvTypeMain.getText().toString());
        assertEquals(2, m.topindicaSr.getCurrentItem()); // the home tabs follow the chosen category
        assertTrue(s.isFinishing());
    }

    @Test
    public void addressFromTheRegionTreeComesBackToHome() {
        MainActivity m = host.launch(MainActivity.class);
        // Searches 深圳, picks row 1 of the results, and enters a detailed address; the helper also
        // adds the POI "A座".
        address(m, "深圳", 1, "科技园1号");
        // The region parts are joined without spaces (province, city, district), then the detail
        // and the POI each follow a space.
        assertEquals("广东深圳南山 科技园1号 A座", m.tvAdsMain.getText().toString());
    }

    @Test
    public void addressSearchRefusesWhatIsMissing() {
        MainActivity m = host.launch(MainActivity.class);
        // The search works on the stored region tree, so it must exist first.
        host.waitFor(() -> PreferencesUtils.getObject(app, "CityAllData") != null);
        host.click(R.id.lay_ads_main);
        Activity ms = host.follow();
        host.click(R.id.lay_search_ms);
        // An empty key toasts; 拉萨 has no match in the tree; confirming before a region is chosen
        // is refused.
        assertEquals("请输入省、市或区县名称", ShadowToast.getTextOfLatestToast());
        ((EditText) ms.findViewById(R.id.tv_adsresult_ms)).setText("拉萨");
        host.click(R.id.lay_search_ms);
        assertEquals("未找到相关地区", ShadowToast.getTextOfLatestToast());
        host.click(R.id.lay_tvmsg_main);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        ((EditText) ms.findViewById(R.id.tv_adsresult_ms)).setText("西湖");
        host.click(R.id.lay_search_ms);
        RecyclerView rv = ms.findViewById(R.id.rlv_ads_ms);
        // 西湖 matches exactly one district row.
        host.waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        host.click(R.id.lay_tvmsg_main);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // A missing detailed address leaves the search screen open.
        assertFalse(ms.isFinishing());
        host.click(R.id.lay_city_main); // the city there opens the city choice and lists that city's districts
        Activity cs = host.follow();
        host.waitFor(() -> text(cs.getWindow().getDecorView(), "深圳（广东）") != null);
        text(cs.getWindow().getDecorView(), "深圳（广东）").performClick();
        // Hands the city choice's result to the search screen by hand, since nothing delivers it
        // here.
        shadowOf(ms).receiveResult(cs.getIntent(), shadowOf(cs).getResultCode(), shadowOf(cs).getResultIntent());
        assertEquals("深圳", ((TextView) ms.findViewById(R.id.tv_title_main)).getText().toString());
        // After choosing 深圳 the list shows that city's three districts from the tree.
        assertEquals(3, rv.getAdapter().getItemCount()); // 福田 南山 宝安
    }

    @Test
    public void citySelectReturnsTheCity() {
        MainActivity m = host.launch(MainActivity.class);
        host.waitFor(() -> PreferencesUtils.getObject(app, "CityAllData") != null);
        host.click(R.id.lay_city_main);
        Activity cs = host.follow();
        assertTrue(cs instanceof CitySelect_A);
        host.waitFor(() -> text(cs.getWindow().getDecorView(), "深圳（广东）") != null);
        text(cs.getWindow().getDecorView(), "深圳（广东）").performClick();
        back(m, cs);
        assertEquals("深圳", m.tvTitleMain.getText().toString());
    }

    @Test
    public void publishShowsUnderWaitingInMyRequests() {
        MainActivity m = host.launch(MainActivity.class);
        // Posts the same event WebPopu posts on confirm, skipping the category screens.
        EventBus.getDefault().post(new MessageEvent("EB_GetServiceType", 0, "111", "开关插座更换,30元")); // as WebPopu confirms
        address(m, "深圳", 1, "科技园1号");
        host.click(R.id.lay_expend_main);
        // The time field opens a date picker first, and its confirm opens a time picker.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(0);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(0);
        // The text is zero-padded: month index 0 from the picker shows as 01, and 9:30 as 09:30.
        assertEquals("2030-01-15 09:30", m.tvExpendMain.getText().toString());
        host.click(R.id.btn_submit_main);
        host.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity pub = host.follow();
        assertTrue(pub instanceof MyPublish_A);
        host.waitFor(() -> Host.screen(pub).contains("广东深圳南山科技园1号 A座"));
        // The new request joins the waiting tab, bringing its count to 2.
        assertTrue(Host.screen(pub).contains("待接单(2)"));
    }

    @Test
    public void publishRefusesMissingTypeAddressAndTime() {
        MainActivity m = host.launch(MainActivity.class);
        host.click(R.id.btn_submit_main);
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new MessageEvent("EB_GetServiceType", 0, "111", "开关插座更换,30元"));
        host.click(R.id.btn_submit_main);
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());
        address(m, "西湖", 0, "文三路1号");
        host.click(R.id.btn_submit_main);
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        host.idle(200);
        // The server still reports one waiting request, so none of the refused submits published
        // anything.
        assertEquals(1, host.post("user_order/myPub", "status=1&token=" + pref("Token")).optJSONObject("data").optInt("quoting_count"));
    }

    @Test
    public void cardSlidesHideAndShowTheSubmitBar() {
        MainActivity m = host.launch(MainActivity.class);
        // Dragging down from y 20 to 250 hides the submit bar; dragging back up shows it again.
        swipe(m.layCardMain, 20, 250);  // from the title row, so the card itself takes every move
        assertEquals(View.GONE, m.layBottomMain.getVisibility());
        swipe(m.layCardMain, 250, 20);
        assertEquals(View.VISIBLE, m.layBottomMain.getVisibility());
    }

    @Test
    public void currentActivitiesListOpensAnActivity() {
        host.launch(MainActivity.class);
        host.click(R.id.ll_currentAct);
        Activity list = host.follow();
        assertTrue(list instanceof currtActList_A);
        RecyclerView rv = list.findViewById(R.id.rlv_act);
        host.waitFor(() -> rv.getChildCount() == 2);
        assertTrue(Host.screen(list).contains("家电清洗季"));
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_al);
        refresh.autoRefresh();
        refresh.autoLoadMore();
        host.waitFor(() -> !refresh.isRefreshing() && !refresh.isLoading());
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(1).performClick();
        Intent web = next(BaseWeb_A.class);
        assertEquals(103, web.getIntExtra("WebType", 0));
        assertEquals(host.server.baseUrl() + "web/activity?id=2", web.getStringExtra("Link"));
    }

    @Test
    public void extrasOpenTheLinkOrProfile() {
        host.launch(new Intent(app, MainActivity.class).putExtra("Type", 3).putExtra("LinkUrl", "http://localhost/x"));
        Intent web = next(BaseWeb_A.class);
        assertEquals(101 + " http://localhost/x", web.getIntExtra("WebType", 0) + " " + web.getStringExtra("WebUrl"));
        host.launch(new Intent(app, MainActivity.class).putExtra("Type", 2)); // BindResult_A "完善资料"
        next(PersonInfo_A.class);
    }

    // ---- helpers

    private String pref(String key) {
        return PreferencesUtils.getString(app, key);
    }

    private Intent next(Class<?> cls) {
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing start is compared as null, so it fails as an assertion rather than a
        // NullPointerException.
        assertEquals(cls.getName(), in == null ? null : in.getComponent().getClassName());
        return in;
    }

    /** MapSearch_A from the home card: search key, pick row, detail plus POI "A座", confirm. */
    private void address(MainActivity m, String key, int row, String detail) {
        host.waitFor(() -> PreferencesUtils.getObject(app, "CityAllData") != null);
        // Clicks go to host.current, so it is pointed at the home screen before the address row is
        // clicked.
        host.current = m;
        host.click(R.id.lay_ads_main);
        Activity ms = host.follow();
        assertTrue(ms instanceof MapSearch_A);
        ((EditText) ms.findViewById(R.id.tv_adsresult_ms)).setText(key);
        host.click(R.id.lay_search_ms);
        RecyclerView rv = ms.findViewById(R.id.rlv_ads_ms);
        // Row index row exists only once more than row children are laid out.
        host.waitFor(() -> rv.getChildCount() > row);
        rv.getChildAt(row).performClick();
        ((EditText) ms.findViewById(R.id.et_adsdetail_ms)).setText(detail);
        ((EditText) ms.findViewById(R.id.et_poi_ms)).setText("A座");
        host.click(R.id.lay_tvmsg_main);
        back(m, ms);
    }

    /** Hands a finished screen's result back to the home screen, as the system does. */
    private void back(MainActivity m, Activity child) {
        assertTrue(child.isFinishing());
        // Passes the child's starting intent, result code and result data to the home screen, as
        // onActivityResult would receive them.
        shadowOf(m).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Clicks after this go to the home screen again instead of the finished child.
        host.current = m;
    }

    private void swipe(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Down at fromY, a one-pixel move in the swipe's direction, a jump to toY, then up there.
        // For example, 20 to 250 gives 20, 21, 250, 250; signum is 0 when both ends are equal.
        float[] ys = {fromY, fromY + Math.signum(toY - fromY), toY, toY};  // a finger's first move is small
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Events are spaced 20 ms apart at a fixed x of 20, all dispatched straight to v.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 20, ys[i], 0));
        }
        host.idle(0);
    }

    private static TextView text(View v, String s) {
        // Only an exact full-text match counts; the search is depth-first, and the first match in
        // child order wins.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        // The view itself is tested before its children, so a matching parent is returned before
        // any matching descendant.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
