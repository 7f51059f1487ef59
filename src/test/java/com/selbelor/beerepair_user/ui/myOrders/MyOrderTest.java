/*
 * Robolectric tests of the my-orders screens: MyOrder2_A with scroll-view tabs and MyOrder_A with
 * a TabLayout, each over a pager of order-list fragments. Every test signs in on a fresh Host,
 * launches a screen, drives its views directly and checks the shown text, the started intents or
 * the server's answers from host.post. A page is found by its fragment argument "Type", which
 * equals the tab index plus 3. The static helpers dialogButton, token and next are also used by
 * OrderDetailTest.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: MyOrder2_A / MyOrder_A tabs, the invoice button, and the Fg_OrderList pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a tall phone: every row of a page is on screen
public class MyOrderTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so no screen or server state carries over
     * between tests.
     */
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        // Signing in first gives token() the value that the host.post calls send.
        host.signIn("13800000000", "abc123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void fourStatusTabsAndBackToMain() {
        MyOrder2_A a = host.launch(MyOrder2_A.class);
        assertEquals("我的订单", ((TextView) a.findViewById(R.id.tv_title_base)).getText().toString());
        // One expected label string per tab. A page with several rows joins their labels with
        // single spaces in row order, as labels builds it.
        String[] want = {"待师傅确认", "服务中 服务中 完成待确认 完成待确认", "已完成 已完成 已完成 已完成", "已取消"};
        // Tab i is child i of the scroll view's first child.
        for (int i = 0; i < 4; i++) {
            ((ViewGroup) a.scrollviewMyorders.getChildAt(0)).getChildAt(i).performClick();
            // Runs queued main-looper work so the pager has switched before its current item is
            // read.
            host.idle(0);
            assertEquals(i, a.vpMyorders.getCurrentItem());
            final int tab = i;
            // The loop index is copied into a final local so the lambda can capture it. Rows load
            // asynchronously, hence the wait.
            host.waitFor(() -> labels(page(a, tab)).equals(want[tab]));
        }
        host.click(R.id.img_back_base);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void invoiceButtonOpensInvoices() {
        host.launch(MyOrder2_A.class);
        host.click(R.id.tv_right_base);
        assertTrue(host.follow() instanceof ReceiptMainA);
    }

    @Test
    public void tabLayoutVersion() {
        MyOrder_A a = host.launch(MyOrder_A.class);
        assertEquals(4, a.tablayoutMyorders.getTabCount());
        a.tablayoutMyorders.getTabAt(3).select();
        host.idle(0);
        assertEquals("已取消", a.tablayoutMyorders.getTabAt(3).getText().toString());
        assertEquals(3, a.vpMyorders.getCurrentItem());
        host.waitFor(() -> labels(page(a, 3)).equals("已取消"));
        host.click(R.id.tv_right_base);
        assertTrue(host.follow() instanceof ReceiptMainA);
    }

    @Test
    public void refreshAndLoadMore() {
        // Together with the one seeded cancelled order this makes 11 rows. The first load shows
        // 10, and one load-more adds the eleventh.
        for (int n = 0; n < 10; n++) { // ten more cancelled requests: the 已取消 tab has two pages
            // publish answers with data.order_num, which is passed straight to cancelOrder.
            String no = host.post("user_order/publish", "token=" + token() + "&service_type_id=111&province=" + Host.enc("北京")
                    + "&address=" + Host.enc("三里屯" + n) + "&expect_time=2025-06-01").optJSONObject("data").optString("order_num");
            host.post("user_order/cancelOrder", "token=" + token() + "&order_num=" + no);
        }
        MyOrder2_A a = host.launch(MyOrder2_A.class);
        RecyclerView list = rows(page(a, 3));
        host.waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) page(a, 3).findViewById(R.id.refresh_fol)).autoLoadMore();
        host.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Position 10 is the eleventh row. It has to be laid out, because texts only walks
        // attached child views.
        list.scrollToPosition(10);
        host.idle(0);
        // texts writes each visible TextView followed by '|', so this matches a row's service name
        // followed by its status.
        assertTrue(texts(list).contains("洗衣机维修|已取消|")); // the seed's oldest cancelled order, last
        // That order is the seeded one shown on tab 0 (Type "3"). Once it moves on, tab 0 has no
        // rows left after the refresh.
        host.server.advanceOrder("202504280003"); // the worker starts the order: 3 -> 4
        ((SmartRefreshLayout) page(a, 0).findViewById(R.id.refresh_fol)).autoRefresh();
        host.waitFor(() -> page(a, 0).findViewById(R.id.lay_total_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(a, 0).findViewById(R.id.rlv_fol).getVisibility());
    }

    @Test
    public void rowOpensDetailAndDeleteRefreshesList() {
        MyOrder2_A a = host.launch(MyOrder2_A.class);
        // The cancelled tab starts with a single row, the seeded order that is opened below.
        host.waitFor(() -> labels(page(a, 3)).equals("已取消"));
        rows(page(a, 3)).getChildAt(0).performClick();
        Intent open = next();
        assertEquals("202503200011", open.getStringExtra("OrderNo"));
        // The row hands its status to the detail screen; 0 is only the default when the extra is
        // missing.
        assertEquals(7, open.getIntExtra("Order_status", 0));
        OrderDetail_A d = host.launch(open);
        host.waitFor(() -> d.btnDelPd.getVisibility() == View.VISIBLE);
        host.click(R.id.btn_del_pd);
        // Checks the delete dialog's question, then confirms with its 删除 button.
        dialogButton("删除", "是否要删除该订单？");
        assertEquals("删除成功", host.toast());
        assertTrue(d.isFinishing());
        // Deleting from the detail also refreshes the list behind it, which becomes empty.
        host.waitFor(() -> page(a, 3).findViewById(R.id.lay_total_empty).getVisibility() == View.VISIBLE);
        assertEquals("0", host.post("user_order/orderDetail", "order_num=202503200011&token=" + token()).optString("code"));
    }

    static void dialogButton(String button, String content) {
        // Only the most recently shown dialog is inspected.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(root).contains(content));
        find(root, button).performClick();
        // Idling the main looper lets the button's handler, and any work it posts, run before the
        // caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String token() {
        return com.selbelor.beerepair_user.utils.PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "Token");
    }

    static Intent next() {
        // Each call removes the intent it returns. null means no further activity was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search, in child order, for a TextView whose whole text equals text. Returns the
     * first hit, or null if there is none.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // A view that is not VISIBLE is skipped together with its whole subtree. Example: a layout
        // with visible TextViews "a" and "b" and a gone "c" yields "a|b|".
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static View page(BaseActivity a, int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments that have a created view count. Tab 0 matches Type "3" and tab 3
            // matches Type "6".
            if (f.getView() != null && f.getArguments().getString("Type").equals("" + (tab + 3))) return f.getView();
        }
        return null;
    }

    private static RecyclerView rows(View page) {
        return (RecyclerView) page.findViewById(R.id.rlv_fol);
    }

    /** The status labels of the rows a page shows. */
    private static String labels(View page) {
        // Returning "" for a page that is not created yet keeps waitFor polling instead of
        // failing.
        if (page == null) return "";
        StringBuilder sb = new StringBuilder();
        RecyclerView rv = rows(page);
        // Only rows currently attached are read, which is why the class runs at 800dp height.
        for (int i = 0; i < rv.getChildCount(); i++) {
            sb.append(i == 0 ? "" : " ").append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_status_itempub)).getText());
        }
        return sb.toString();
    }
}
