/*
 * Robolectric tests of OrderDetail_A, opened with the OrderNo and Order_status extras that a list
 * row sends. They check the loaded fields and photo blocks, which bottom-bar controls each status
 * shows, and the actions behind those controls. The actions are cancelling, confirming completion
 * (into payment, or straight to done for a company order), and opening the protocol page and phone
 * calls. Outcomes are read from toasts, started intents and the server's orderDetail answer, using
 * helpers borrowed from MyOrderTest.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.ui.PayOnline.PayMoney_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import byc.imagewatcher.ImageWatcher;

import static com.selbelor.beerepair_user.ui.myOrders.MyOrderTest.dialogButton;
import static com.selbelor.beerepair_user.ui.myOrders.MyOrderTest.next;
import static com.selbelor.beerepair_user.ui.myOrders.MyOrderTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** OrderDetail_A: the order, its pictures, the bottom bar per status and its actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        // The personal account. companyOrderConfirmsWithoutOnlinePayment signs in again as another
        // one.
        host.signIn("13800000000", "abc123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Opens an order as its list row does and waits for the detail to load. */
    private OrderDetail_A open(String orderNo, int status) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetail_A.class);
        OrderDetail_A d = host.launch(i.putExtra("OrderNo", orderNo).putExtra("Order_status", status));
        // The order number appears only once the detail has loaded, so it serves as the ready
        // signal for the assertions that follow.
        host.waitFor(() -> orderNo.equals(d.tvNoumOd.getText().toString()));
        return d;
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void showsOrderWorkerPicturesAndViewer() {
        OrderDetail_A d = open("202504180006", 5);
        assertEquals("订单详情", text(d.tvBaseTitleWi));
        // The eight fields are joined with '|' in the listed order, so a mismatch shows which one
        // changed.
        assertEquals("空调加氟|空调加氟|2025-04-20 10:00|180.0元|50.00元|2025-04-18 09:00|待支付|完成待确认",
                String.join("|", text(d.tvTypeOd), text(d.tvNoteOd), text(d.tvServicetimeOd), text(d.tvOrdermoneyOd),
                        text(d.tvPaymoneyOd), text(d.tvCreattimeOd), text(d.tvOrdertimeOd), text(d.tvStateOd)));
        assertEquals("北京北京朝阳望京阜通东大街6号院3号楼1201", text(d.tvAdsOd));
        assertEquals("王强|擅长：家电维修,空调清洗|含氟利昂", text(d.tvWorkercompanyOd) + "|" + text(d.tvWorkernoteOd) + "|" + text(d.tvOffernoteOd));
        // The company tag stays hidden here but shows for the company order tested further down.
        // In the next check, visibilities are ints (VISIBLE 0, GONE 8), so "8 0 0 0" hides only
        // the request-photo block.
        assertEquals(View.GONE, d.tvTagqiyeOd.getVisibility());
        // no request photos; quote, service and cleaning photos
        assertEquals("8 0 0 0", d.layPhotoOrdersOd.getVisibility() + " " + d.layBaojiaOd.getVisibility() + " "
                + d.layScontentOd.getVisibility() + " " + d.laySlocaleOd.getVisibility());
        // Tapping the first service photo shows the image viewer, which is found by searching the
        // content view.
        d.layScontentphotoOd.getChildAt(0).performClick();
        ImageWatcher viewer = watcher(d.findViewById(android.R.id.content));
        assertEquals(View.VISIBLE, viewer.getVisibility());
        d.onBackPressed(); // back closes the viewer, not the screen
        assertEquals(View.GONE, viewer.getVisibility());
        assertFalse(d.isFinishing());
    }

    @Test
    public void bottomBarFollowsEveryStatus() {
        // Each row holds the order number, the status extra and the expected names of the shown
        // controls. The names are space-separated in the order of names below; an empty string
        // means no control is shown.
        String[][] orders = {{"202505060001", "1", ""}, {"202505050002", "2", ""}, {"202504280003", "3", "cancel"},
                {"202504250004", "4", "paybar complain0"}, {"202504220005", "4", "complain"},
                {"202504180006", "5", "over complain2 get pay"}, {"202504100008", "6", "rate xy"}, {"202503250010", "6", "xy"},
                {"202503200011", "7", "del"}};
        for (String[] o : orders) {
            OrderDetail_A d = open(o[0], Integer.parseInt(o[1]));
            // v and names are parallel arrays: names[i] labels v[i].
            View[] v = {d.layPayPd, d.btnComplain0Pd, d.layOverPd, d.btnComplain2Pd, d.btnGetPd, d.btnPayPd, d.btnCancelPd,
                    d.btnComplainPd, d.btnPjPd, d.btnDelPd, d.layXyOd};
            String[] names = {"paybar", "complain0", "over", "complain2", "get", "pay", "cancel", "complain", "rate", "del", "xy"};
            StringBuilder shown = new StringBuilder();
            // isShown is true only when the view and every ancestor are visible, so a button
            // inside a hidden bar does not count.
            for (int i = 0; i < v.length; i++) if (v[i].isShown()) shown.append(shown.length() == 0 ? "" : " ").append(names[i]);
            // The order number is the failure message, naming the row that broke.
            assertEquals(o[0], o[2], shown.toString());
        }
    }

    @Test
    public void cancelAtStatus3() {
        // Status 3 is the only row of the table above that offers cancel.
        OrderDetail_A d = open("202504280003", 3);
        host.click(R.id.btn_cancel_pd);
        dialogButton("确定", "是否确定取消该订单？");
        assertEquals("取消成功", host.toast());
        assertTrue(d.isFinishing());
        // The server now reports status 7, the same status the cancelled tab in MyOrderTest opens
        // its row with.
        assertEquals(7, host.post("user_order/orderDetail", "order_num=202504280003&token=" + token())
                .optJSONObject("data").optJSONArray("list").optJSONObject(0).optInt("order_status"));
    }

    @Test
    public void confirmCompletionOpensPayment() {
        open("202504180006", 5);
        host.click(R.id.btn_get_pd);
        dialogButton("确定", "是否确认服务完成？");
        // Confirming starts PayMoney_A. The 180.0 matches the 180.0元 order amount shown for this
        // order in showsOrderWorkerPicturesAndViewer.
        Intent pay = next();
        assertEquals(PayMoney_A.class.getName(), pay.getComponent().getClassName());
        assertEquals(180.0, pay.getDoubleExtra("OrderMoney", 0), 0.001);
        // Order number, worker id and mytype are joined into one string so they are compared
        // together.
        assertEquals("202504180006|2003|2", pay.getStringExtra("OrderNo") + "|" + pay.getStringExtra("worker_id") + "|"
                + pay.getIntExtra("mytype", 0));
    }

    @Test
    public void companyOrderConfirmsWithoutOnlinePayment() {
        // Switches to the account that owns the company order.
        host.signIn("13900000000", "abc123");
        OrderDetail_A d = open("202504200015", 5);
        assertEquals(View.VISIBLE, d.tvTagqiyeOd.getVisibility());
        host.click(R.id.btn_get_pd);
        dialogButton("确定", "是否确认服务完成？");
        // For a company order, a second dialog follows the first.
        dialogButton("确定", "此订单为企业订单，不需进行在线支付");
        assertEquals("确认成功", host.toast());
        assertTrue(d.isFinishing());
        // No activity was started, so no payment screen opens.
        assertEquals(null, next());
        // The order moves to status 6 directly, without payment.
        assertEquals(6, host.post("user_order/orderDetail", "order_num=202504200015&token=" + token())
                .optJSONObject("data").optJSONArray("list").optJSONObject(0).optInt("order_status"));
    }

    @Test
    public void protocolWorkerAndServiceCalls() {
        open("202504100008", 6);
        host.click(R.id.lay_xy_od);
        Intent web = next();
        assertEquals(BaseWeb_A.class.getName(), web.getComponent().getClassName());
        assertEquals(102, web.getIntExtra("WebType", 0));
        // The page URL is the server base URL plus web/protocol and the order number.
        assertEquals(host.server.baseUrl() + "web/protocol?order_num=202504100008", web.getStringExtra("WebUrl"));
        host.click(R.id.lay_call_od);
        // The dialog shows the worker's phone number under the question.
        dialogButton("呼叫", "是否联系该师傅？\n13611110002");
        Intent dial = next();
        // The worker call, made before CALL_PHONE is granted, opens the dialer with ACTION_DIAL.
        assertEquals(Intent.ACTION_DIAL + " tel:13611110002", dial.getAction() + " " + dial.getData());
        // Granted only now: after the worker call and before the service call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        host.click(R.id.tv_base_rightss);
        dialogButton("呼叫", "呼叫客服400-555-0100");
        Intent call = next();
        // The hyphens of 400-555-0100 in the dialog are gone from the tel: URI.
        assertEquals(Intent.ACTION_CALL + " tel:4005550100", call.getAction() + " " + call.getData());
    }

    /**
     * Depth-first search for the first ImageWatcher in child order. Returns null if there is none.
     */
    private static ImageWatcher watcher(View v) {
        if (v instanceof ImageWatcher) return (ImageWatcher) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageWatcher w = watcher(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
