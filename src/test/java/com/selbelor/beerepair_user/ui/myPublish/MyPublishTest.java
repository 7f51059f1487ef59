/*
 * Robolectric tests that drive four screens: the request list MyPublish_A, the request detail
 * PublishDetail_A, the worker screen WorkInfo_A and the pay screen PayMoney_A. Each test gets a
 * new Host that signs in first and is stopped afterwards. Tests read tab titles, adapter counts,
 * texts and visibilities straight from the activities' views, and move between screens with
 * follow(). Most detail tests reuse the request in QUOTED and its three quotes. The private
 * helpers find pager pages, quote rows and dialogs so that each test only states its expectations.
 */
package com.selbelor.beerepair_user.ui.myPublish;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.PayOnline.PayMoney_A;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import byc.imagewatcher.ImageWatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My requests, a request and its quotes, a worker and the deposit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a common phone; the default 470dp leaves the quote list no room
public class MyPublishTest {
    private static final String QUOTED = "202505050002"; // status 2, quotes by 2003 (110, cheapest: dispatched), 2001, 2002
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        // Every test runs as this user, and publish() sends the Token preference with its request.
        host.signIn("13800000000", "abc123");
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones.
        host.stop();
    }

    @Test
    public void tabsWithCounts() {
        MyPublish_A a = host.launch(MyPublish_A.class);
        // Each tab title carries its count in brackets. At the start there is one pending request
        // and one with quotes (QUOTED).
        host.waitFor(() -> tab(a, 0).equals("待接单(1)") && tab(a, 1).equals("已接单(1)"));
        // Selecting tab 1 has to move the ViewPager as well, which the next assertion checks.
        a.tablayout_mp.getTabAt(1).select();
        host.idle(0);
        assertEquals(1, a.vpMp.getCurrentItem());
        host.waitFor(() -> rows(a, 1).getChildCount() == 1);
        // The list row says 已报价 for the three quotes, while the detail screen (see detail()) shows
        // the same count as 3人已接单.
        assertEquals("3人已报价", text(rows(a, 1).getChildAt(0), R.id.tv_count_itempub));
        // MyPublish_A finishes when it receives this EventBus message.
        EventBus.getDefault().post(new MessageEvent("EB_ToMain", 1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void listRefreshLoadMoreAndOpenRow() {
        // Ten new requests plus the one already pending make 11. The tab shows all 11, but the
        // first load holds only 10 rows, a page of 10.
        for (int n = 0; n < 10; n++) publish();
        MyPublish_A a = host.launch(MyPublish_A.class);
        host.waitFor(() -> rows(a, 0).getAdapter().getItemCount() == 10 && tab(a, 0).equals("待接单(11)"));
        refresh(a, 0).autoLoadMore();
        // Loading more appends the one remaining request, giving 11 rows.
        host.waitFor(() -> rows(a, 0).getAdapter().getItemCount() == 11);
        String newest = publish();
        // A refresh reloads only the first page. The tab then counts 12, but the list drops back
        // to 10 rows.
        refresh(a, 0).autoRefresh();
        host.waitFor(() -> tab(a, 0).equals("待接单(12)"));
        assertEquals(10, rows(a, 0).getAdapter().getItemCount());
        // The newest request sits at row 0, so the list is newest first. Clicking a row opens the
        // detail screen with its OrderNo extra.
        rows(a, 0).getChildAt(0).performClick();
        PublishDetail_A d = (PublishDetail_A) host.follow();
        assertEquals(newest, d.getIntent().getStringExtra("OrderNo"));
        host.waitFor(() -> d.tvStatePd.getText().toString().equals("待接单"));
    }

    @Test
    public void requestWithPhotosAndViewer() {
        PublishDetail_A d = detail(QUOTED);
        assertEquals("空调清洗", d.tvTypePd.getText().toString());
        assertEquals("描述：客厅挂机空调不制冷，需要清洗", d.tvDescribePd.getText().toString());
        assertEquals("地址：北京北京朝阳望京阜通东大街6号院3号楼1201", d.tvAdsPd.getText().toString());
        assertEquals("服务时间：2025-05-07 14:00", d.tvServicetimePd.getText().toString());
        // Both photos of the request are shown as children of layPhotoPd.
        assertEquals(2, d.layPhotoPd.getChildCount());
        d.layPhotoPd.getChildAt(1).performClick();
        ImageWatcher w = watcher(d);
        assertEquals(View.VISIBLE, w.getVisibility());
        // Back first closes the open picture viewer and leaves the activity running. Only a second
        // back would reach the activity itself.
        d.onBackPressed();
        assertEquals(View.GONE, w.getVisibility());
        assertFalse(d.isFinishing());
    }

    @Test
    public void requestWithoutQuotes() {
        // This does not use detail(), because that helper waits for three quotes and this request
        // has none.
        PublishDetail_A d = host.launch(new Intent(RuntimeEnvironment.getApplication(), PublishDetail_A.class)
                .putExtra("OrderNo", "202505060001"));
        host.waitFor(() -> d.tvStatePd.getText().toString().equals("待接单"));
        assertEquals("描述：厨房水管接口漏水", d.tvDescribePd.getText().toString());
        // With no quotes, the whole worker section is hidden.
        assertEquals(View.GONE, d.layWorksPd.getVisibility());
    }

    @Test
    public void quotesWithBadges() {
        PublishDetail_A d = detail(QUOTED);
        assertEquals("师傅报价(3)", d.tvWorkscountsPd.getText().toString());
        View wang = quote(d, 0), zhang = quote(d, 1), li = quote(d, 2);
        // The money comes from a double, so it prints as 110.0 before 元.
        assertEquals("王师傅 擅长：家电维修、空调清洗 110.0元 备注：含清洗剂", texts(wang, R.id.tv_name_itempd,
                R.id.tv_note_itempd, R.id.tv_money_itempd, R.id.tv_offernote_itempd));
        // Each letter stands for one view in the order given: V means visible, G anything else.
        // The three quotes cover all-on, first-only and all-off.
        assertEquals("VVV", shown(wang, R.id.img_bao_itempd, R.id.img_qi_itempd, R.id.lay_work_itempd));
        assertEquals("VGG", shown(zhang, R.id.img_bao_itempd, R.id.img_qi_itempd, R.id.lay_work_itempd));
        // Zhang's quote hides the note field.
        assertEquals(View.GONE, zhang.findViewById(R.id.tv_offernote_itempd).getVisibility());
        assertEquals("GGG", shown(li, R.id.img_bao_itempd, R.id.img_qi_itempd, R.id.lay_work_itempd));
        assertEquals("备注：可当天上门", text(li, R.id.tv_offernote_itempd));
    }

    @Test
    public void callWorkerAfterPermission() {
        PublishDetail_A d = detail(QUOTED);
        quote(d, 0).findViewById(R.id.lay_tel_itempd).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(d).getLastRequestedPermission();
        // Tapping the phone button of a quote asks for CALL_PHONE before it dials.
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission result is fed back by hand. 0 is PackageManager.PERMISSION_GRANTED.
        d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        dialogButton("呼叫师傅\n13611110003", "呼叫");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Calling a worker only opens the dialer with ACTION_DIAL. Calling customer service
        // (callCustomerService) uses ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13611110003", dial.getDataString());
    }

    @Test
    public void openQuotedWorker() {
        PublishDetail_A d = detail(QUOTED);
        quote(d, 1).performClick();
        WorkInfo_A w = (WorkInfo_A) host.follow();
        Intent in = w.getIntent();
        // ISShowBtn is read with a default of true, so false here shows the screen set it
        // explicitly. 130.0 is Zhang's quote.
        assertEquals("2001 " + QUOTED + " 130.0 false", in.getStringExtra("worker_id") + " " + in.getStringExtra("OrderNo")
                + " " + in.getDoubleExtra("OrderMoney", 0) + " " + in.getBooleanExtra("ISShowBtn", true));
        host.waitFor(() -> w.tvNameWorker.getText().toString().equals("张建国"));
        // With ISShowBtn false, the accept bar stays hidden.
        assertEquals(View.GONE, w.layBottomWi.getVisibility());
    }

    @Test
    public void cancelAfterConfirmRefreshesList() {
        MyPublish_A a = host.launch(MyPublish_A.class);
        // The list is opened first so that the test can later see it react to a cancel made on
        // another screen.
        host.waitFor(() -> tab(a, 1).equals("已接单(1)"));
        PublishDetail_A d = detail(QUOTED);
        d.btnCancelPd.performClick();
        // 忽略 only closes the dialog. The order stays and the screen stays open.
        dialogButton("是否确定取消该订单？", "忽略");
        assertFalse(d.isFinishing());
        d.btnCancelPd.performClick();
        // Lets the main looper run before the second confirm dialog is looked up as the latest
        // one.
        host.idle(0);
        dialogButton("是否确定取消该订单？", "确定");
        assertEquals("取消成功", host.toast());
        assertTrue(d.isFinishing());
        // After a cancel the already-open list reloads: the accepted tab drops from 1 to 0 and its
        // rows empty.
        host.waitFor(() -> tab(a, 1).equals("已接单(0)") && rows(a, 1).getAdapter().getItemCount() == 0);
    }

    @Test
    public void workerProfileAndQuotePictures() {
        WorkInfo_A w = worker("2003", false);
        host.waitFor(() -> w.tvNameWorker.getText().toString().equals("王强"));
        assertEquals("家电维修 空调清洗", w.tvNoteWorker.getText().toString());
        // The profile shows the order count as a bare number.
        assertEquals("310", w.tvOrdercountsWorker.getText().toString());
        assertEquals(View.VISIBLE, w.imgQiWorker.getVisibility());
        assertEquals(View.VISIBLE, w.imgBaoWorker.getVisibility());
        // Worker 2003 has one quote picture and two reviews.
        host.waitFor(() -> w.layPhotoOrdersOd.getChildCount() == 1 && w.rlvPjWorker.getAdapter().getItemCount() == 2);
        w.layPhotoOrdersOd.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, watcher(w).getVisibility());
    }

    @Test
    public void reviewsPaged() {
        WorkInfo_A w = worker("2001", false);
        // The first review page holds 10. Loading more adds the last 2, giving 12.
        host.waitFor(() -> w.rlvPjWorker.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, w.layOfferinfoWorkerf.getVisibility());
        w.refreshWorker.autoLoadMore();
        host.waitFor(() -> w.rlvPjWorker.getAdapter().getItemCount() == 12);
    }

    @Test
    public void callCustomerService() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        WorkInfo_A w = worker("2001", false);
        w.tvBaseRight.performClick();
        dialogButton("呼叫客服400-000-0000", "呼叫");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Dashes are dropped from the shown number: 400-000-0000 becomes tel:4000000000.
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getDataString());
    }

    @Test
    public void acceptDispatchedWorkerPaysDeposit() throws Exception {
        // Seeds the OrderTipMoney preference from the server's config, so the deposit amounts
        // expected below (50) match it.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "OrderTipMoney",
                host.post("common/config", "").getJSONObject("data").getString("OrderTipMoney"));
        PublishDetail_A d = detail(QUOTED);
        // Row 0 is the dispatched, cheapest quote of 2003. Opening it shows the accept bar, unlike
        // openQuotedWorker.
        quote(d, 0).performClick();
        WorkInfo_A w = (WorkInfo_A) host.follow();
        assertEquals(View.VISIBLE, w.layBottomWi.getVisibility());
        assertEquals("确认支付50元定金", w.tvMoneyNoteWi.getText().toString());
        host.click(R.id.lay_agree_worker);
        // The pay screen gets mytype 1 for a deposit. WXPayEntryTest uses mytype 2.
        PayMoney_A p = (PayMoney_A) host.follow();
        assertEquals("2003 " + QUOTED + " 1", p.getIntent().getStringExtra("worker_id") + " "
                + p.getIntent().getStringExtra("OrderNo") + " " + p.getIntent().getIntExtra("mytype", 0));
        assertEquals(110.0, p.getIntent().getDoubleExtra("OrderMoney", 0), 0); // 2003's quote
        assertTrue(Host.screen(p), Host.screen(p).contains("[定金] [50.0元]"));
        // A pay success message finishes both the worker screen and the detail screen behind it.
        EventBus.getDefault().post(new MessageEvent("EBPaySuccess", 1));
        assertTrue(w.isFinishing() && d.isFinishing());
    }

    /**
     * Posts a new pending request with fixed fields and returns its order number. A checked
     * exception is wrapped, so callers such as the loop in listRefreshLoadMoreAndOpenRow need no
     * throws clause.
     */
    private String publish() {
        try {
            return host.post("user_order/publish", "service_type_id=122&province=北京&city=北京&district=朝阳&address=望京1号"
                    + "&expect_time=2025-06-01%2009:00&token=" + PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "Token"))
                    .getJSONObject("data").getString("order_num");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens a request's detail screen and waits for three quote rows. It also asserts the 3人已接单
     * state, so it only fits QUOTED.
     */
    private PublishDetail_A detail(String orderNo) {
        PublishDetail_A d = host.launch(new Intent(RuntimeEnvironment.getApplication(), PublishDetail_A.class)
                .putExtra("OrderNo", orderNo));
        host.waitFor(() -> d.rlvPd.getAdapter().getItemCount() == 3);
        assertEquals("3人已接单", d.tvStatePd.getText().toString());
        return d;
    }

    /**
     * Opens the worker screen straight, without a detail screen. The flag is passed as ISShowBtn
     * and the order is always QUOTED.
     */
    private WorkInfo_A worker(String id, boolean dispatched) {
        return host.launch(new Intent(RuntimeEnvironment.getApplication(), WorkInfo_A.class).putExtra("worker_id", id)
                .putExtra("OrderNo", QUOTED).putExtra("ISShowBtn", dispatched).putExtra("OrderType", 1));
    }

    /** The quote row at i, scrolled into view as a person would. */
    private static View quote(PublishDetail_A d, int i) {
        d.rlvPd.scrollToPosition(i);
        // Lets the RecyclerView lay out after the scroll. A row that has not been laid out has no
        // view holder, and the next line would fail.
        shadowOf(Looper.getMainLooper()).idle();
        return d.rlvPd.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String tab(MyPublish_A a, int i) {
        return String.valueOf(a.tablayout_mp.getTabAt(i).getText());
    }

    private static View page(MyPublish_A a, int i) {
        // Pages are looked up by FragmentPagerAdapter's tag, android:switcher:<pager
        // id>:<position>. Only a page the pager has already created can be found.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_mp + ":" + i).getView();
    }

    private static RecyclerView rows(MyPublish_A a, int i) {
        return (RecyclerView) page(a, i).findViewById(R.id.rlv_fp);
    }

    private static SmartRefreshLayout refresh(MyPublish_A a, int i) {
        return (SmartRefreshLayout) page(a, i).findViewById(R.id.refresh_fp);
    }

    private static ImageWatcher watcher(android.app.Activity a) {
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        // ImageWatcher.Helper.create() appends the viewer to android.R.id.content, so it is the
        // last child there as long as nothing is added after it.
        return (ImageWatcher) content.getChildAt(content.getChildCount() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String texts(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        // Joins the texts with one space between them, and none before the first.
        for (int id : ids) sb.append(sb.length() > 0 ? " " : "").append(text(root, id));
        return sb.toString();
    }

    private static String shown(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        // G covers INVISIBLE as well as GONE.
        for (int id : ids) sb.append(root.findViewById(id).getVisibility() == View.VISIBLE ? "V" : "G");
        return sb.toString();
    }

    /** Checks the latest dialog's text and clicks the button with the given text. */
    static void dialogButton(String content, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog text doubles as the failure message.
        assertTrue(content, Host.withText(root, content) != null);
        Host.withText(root, button).performClick();
        // Runs the work the click posted, such as dismissing the dialog or starting an activity,
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
