/*
 * Robolectric tests of the invoice screens. They cover the ReceiptMainA menu, picking orders with
 * a running total in ReceiptOrderList_A, and the ReceiptGet_A form for electronic and paper
 * invoices with its field checks and postage payment. They also cover the history, detail and
 * included-orders screens. config writes the three preference values the form reads, and apply
 * opens the form for order 202504100008 at 260.0. Results are checked through toasts, started
 * intents and the server's invoice/history and invoice/invoiceDetail answers; offline cases point
 * Const.BaseUrl at an unreachable local port.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.share.Const;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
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

/** Invoices: menu, picking orders, applying (electronic / paper with postage), history, detail, its orders. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    /**
     * Fresh per test: created in setUp and stopped in tearDown.
     */
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        host.signIn("13800000000", "abc123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void menuOpensListHistoryRulesHelp() {
        host.launch(ReceiptMainA.class);
        // Each tap starts one screen, and next() takes that intent off the queue before the
        // following tap, so every check sees its own intent.
        host.tap(host.current.getWindow().getDecorView(), "订单列表");
        assertEquals(ReceiptOrderList_A.class.getName(), next().getComponent().getClassName());
        host.tap(host.current.getWindow().getDecorView(), "开票历史");
        assertEquals(ReceiptHistory_A.class.getName(), next().getComponent().getClassName());
        host.tap(host.current.getWindow().getDecorView(), "开票规则");
        Intent rules = next();
        assertEquals(BaseWeb_A.class.getName(), rules.getComponent().getClassName());
        // The rules page opens with WebType 6; the help page below uses 7.
        assertEquals(6, rules.getIntExtra("WebType", 0));
        host.tap(host.current.getWindow().getDecorView(), "发票帮助");
        assertEquals(7, next().getIntExtra("WebType", 0));
    }

    @Test
    public void pickOrdersTotalsAndNext() {
        // The preferences must be in place before the list is launched.
        config("3");
        ReceiptOrderList_A a = host.launch(ReceiptOrderList_A.class);
        // Waits until the second order is listed, which signals that the first page has loaded.
        host.waitFor(() -> Host.screen(a).contains("202503250010"));
        host.click(R.id.tv_next_rl);
        // With no order selected, the next button only shows this toast.
        assertEquals("请选择需要开发票的订单！", ShadowToast.getTextOfLatestToast());
        host.tap(a.getWindow().getDecorView(), "202504100008");
        assertEquals("共1个订单，合计260.0元", a.tvMoneyRl.getText().toString());
        // lay_tag_rl selects the rest as well: two orders, 340.0 in all. So 202503250010 adds 80.0
        // to the 260.0 of the first.
        host.click(R.id.lay_tag_rl);
        assertEquals("共2个订单，合计340.0元", a.tvMoneyRl.getText().toString());
        host.click(R.id.tv_next_rl);
        ReceiptGet_A g = (ReceiptGet_A) host.follow();
        assertEquals("340.0", g.tvMoneyRg.getText().toString());
        // The form receives the selected numbers comma-joined and shows the same total.
        assertEquals("202504100008,202503250010", g.getIntent().getStringExtra("OrderNos"));
    }

    @Test
    public void taxTypeDecidesOfferedTypes() {
        // TaxType 1: electronic only; 2: paper only; 3: both, electronic first
        String[] shown = {"1", "2", "3"};
        // Each TaxType value in shown is checked against the expectations at the same index of
        // these arrays.
        boolean[] topAll = {true, false, true};
        boolean[] paper = {false, false, true};
        boolean[] email = {true, false, true};
        for (int i = 0; i < 3; i++) {
            ReceiptGet_A g = apply(shown[i]);
            assertEquals(topAll[i], g.layTopallRg.getVisibility() == View.VISIBLE);
            assertEquals(paper[i], g.layTopRg.getVisibility() == View.VISIBLE);
            assertEquals(email[i], g.layEmainRg.getVisibility() == View.VISIBLE);
            // The postage block shows exactly when the email block does not.
            assertEquals(!email[i], g.layAdsmoneyRg.getVisibility() == View.VISIBLE);
            // The postage text is built from the Postal_Money value 10 that config stored.
            assertEquals("全国10元", g.tvZfbmoneyRg.getText().toString());
            assertEquals("维修服务费", g.etNoteRg.getText().toString());
            // The note comes from Invoice_Content and cannot be edited.
            assertFalse(g.etNoteRg.isEnabled());
        }
    }

    @Test
    public void electronicChecksConfirmAndApply() {
        // Launched first so the test can check that a successful application also finishes the
        // order list.
        ReceiptOrderList_A list = host.launch(ReceiptOrderList_A.class);
        ReceiptGet_A g = apply("3");
        host.click(R.id.lay_person_rg);
        // Choosing the personal type swaps the icon; getCreatedFromResId reports which resource
        // the drawable came from.
        assertEquals(R.mipmap.ico_mfxx_12, shadowOf(g.imgPersonRg.getDrawable()).getCreatedFromResId());
        // The checks fire one at a time in this order: title, taxpayer number, email, email
        // format. Each field is filled right after its check.
        submit("请输入发票抬头！");
        g.etTopRg.setText("陈晓");
        submit("请输入纳税人识别号！");
        g.etNumRg.setText("110105199001011234");
        submit("请输入收件电子邮箱！");
        g.etEmailRg.setText("chenxiao@example");
        // An address with no dot after the @ part is rejected as malformed.
        submit("邮箱格式不正确！");
        g.etEmailRg.setText("chenxiao@example.com");
        host.click(R.id.btn_submit_rg);
        // Instead of sending at once, the form shows a dialog that echoes the type, title, number
        // and email.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("电子发票|陈晓|110105199001011234|chenxiao@example.com", txt(d, R.id.tv_type_dialogr) + "|"
                + txt(d, R.id.tv_top_dialogr) + "|" + txt(d, R.id.tv_num_dialogr) + "|" + txt(d, R.id.tv_email_dialogr));
        d.findViewById(R.id.tv_ok_dialogr).performClick();
        // The apply call completes asynchronously, so the form closing is the signal to continue.
        host.waitFor(g::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
        JSONObject v = latestInvoice();
        assertEquals("chenxiao@example.com", v.optString("email"));
        // The newest history entry carries the email and tax_status 2; the paper tests below get
        // 1.
        assertEquals(2, v.optInt("tax_status"));
    }

    @Test
    public void paperChecksRegionAndAlipayPostageUnpaid() throws Exception {
        // paper() has already switched to paper and filled the title and number, so the first
        // missing field is the receiver's name.
        ReceiptGet_A g = paper();
        submit("请输入收件人姓名！");
        g.etReceivenameRg.setText("陈晓");
        submit("请输入收件人手机号！");
        g.etReceivetelRg.setText("1380000");
        // A seven-digit number is refused as an invalid phone number.
        submit("请输入合法的手机号！");
        g.etReceivetelRg.setText("13800000000");
        submit("请选择所在区域！");
        host.click(R.id.lay_receiveads1_rg);
        host.pickRegion(2, 1);
        // The picked region shows as province, city and district with no separators.
        assertEquals("广东深圳福田", g.tvReceiveads1Rg.getText().toString());
        submit("请输入详细地址！");
        g.etReceiveads2Rg.setText("福华路1号");
        // Chooses Alipay for the postage.
        host.click(R.id.lay_zfb_rg);
        host.click(R.id.btn_submit_rg);
        // After the failure toast the form stays open, yet the invoice is already recorded, as the
        // checks below show.
        host.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(g.isFinishing());
        JSONObject v = latestInvoice();
        // A paper invoice is stored with an empty email.
        assertEquals("", v.optString("email"));
        assertEquals(1, v.optInt("tax_status"));
        JSONObject d = host.post("invoice/invoiceDetail", "token=" + token() + "&invoice_id=" + v.getInt("id"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // The detail keeps region and street in four fields, which join back into the shown region
        // plus the typed address.
        assertEquals("广东深圳福田福华路1号", d.getString("province") + d.getString("city") + d.getString("district") + d.getString("address"));
    }

    @Test
    public void paperPostageByWeChatUnpaid() {
        ReceiptGet_A g = paper();
        g.etReceivenameRg.setText("陈晓");
        g.etReceivetelRg.setText("13800000000");
        host.click(R.id.lay_receiveads1_rg);
        host.pickRegion(0, 0);
        g.etReceiveads2Rg.setText("望京1号");
        host.click(R.id.lay_wx_rg);
        host.click(R.id.btn_submit_rg);
        // WeChat payment starts an activity, so the wait is for that intent rather than for a
        // toast.
        host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(host.follow() instanceof WXPayEntryActivity);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(g.isFinishing());
        assertEquals(1, latestInvoice().optInt("tax_status"));
    }

    @Test
    public void historyRowsOpenDetail() {
        ReceiptHistory_A a = host.launch(ReceiptHistory_A.class);
        host.waitFor(() -> Host.screen(a).contains("纸质发票"));
        String s = Host.screen(a);
        assertTrue(s, s.contains("[电子发票] [2025-04-04 10:00] [100元] [已处理]"));
        assertTrue(s, s.contains("[纸质发票] [2025-03-12 10:00] [60元] [待支付]"));
        host.tap(a.getWindow().getDecorView(), "纸质发票");
        // Tapping the paper row opens the detail with that invoice's id as a string.
        assertEquals("2", next().getStringExtra("ReceipID"));
    }

    @Test
    public void detailAndItsOrders() {
        ReceiptDetail_A d = host.launch(new Intent(RuntimeEnvironment.getApplication(), ReceiptDetail_A.class).putExtra("ReceipID", "2"));
        host.waitFor(() -> d.tvOrderinfoRd.getText().length() > 0);
        // Invoice 2 is the paper one, so its receiver block shows the address, title, postage and
        // state.
        assertEquals("1张发票，含1个订单", d.tvOrderinfoRd.getText().toString());
        assertEquals(View.VISIBLE, d.layReceiveinfoRd.getVisibility());
        assertEquals("北京北京朝阳望京阜通东大街6号院3号楼1201", d.tvAdsRd.getText().toString());
        assertEquals("北京望京科技有限公司", d.tvTopRd.getText().toString());
        assertEquals("10元", d.tvPostageRd.getText().toString());
        assertEquals("待支付", d.tvStateRd.getText().toString());
        host.click(R.id.lay_orderinfo_rd);
        // The orders screen lists the orders that belong to this invoice.
        ReceiptOrders_A o = (ReceiptOrders_A) host.follow();
        assertEquals("所含订单信息", ((TextView) o.findViewById(R.id.tv_title_base)).getText().toString());
        host.waitFor(() -> Host.screen(o).contains("期望时间：2025-03-11 09:00")); // order 202503100012
        assertFalse(Host.screen(o).contains("期望时间：2025-04-03 14:00")); // 202504020009, of the other invoice
        // an electronic invoice has no receiver block
        ReceiptDetail_A e = host.launch(new Intent(RuntimeEnvironment.getApplication(), ReceiptDetail_A.class).putExtra("ReceipID", "1"));
        // Invoice 1 is electronic; its state reading 已处理 marks the load as done.
        host.waitFor(() -> e.tvStateRd.getText().toString().equals("已处理"));
        assertEquals(View.GONE, e.layReceiveinfoRd.getVisibility());
        // without network the other invoice's orders are not shown in their place
        Const.BaseUrl = "http://localhost:1/";
        // From here on, requests go to an unreachable local port while invoice 1's orders are
        // opened.
        ReceiptOrders_A o1 = host.launch(new Intent(RuntimeEnvironment.getApplication(), ReceiptOrders_A.class).putExtra("TaxID", "1"));
        // The loading dialog closing marks the failed request as finished.
        host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The orders of invoice 2, loaded earlier on another screen, must not appear on this one.
        assertFalse(Host.screen(o1).contains("期望时间：2025-03-11 09:00"));
    }

    // A load-more that fails (no network) is asked for again, not skipped
    @Test
    public void failedLoadMoreKeepsItsPage() {
        ReceiptHistory_A h = host.launch(ReceiptHistory_A.class);
        ReceiptOrderList_A l = host.launch(ReceiptOrderList_A.class);
        host.waitFor(() -> Host.screen(h).contains("纸质发票") && Host.screen(l).contains("202503250010"));
        Const.BaseUrl = "http://localhost:1/"; // no network
        // Both lists ask for their second page while offline.
        h.refreshReceipth.autoLoadMore();
        l.refreshRl.autoLoadMore();
        host.waitFor(() -> !h.refreshReceipth.isLoading() && !l.refreshRl.isLoading());
        // pageNum stays at 1 on both, so the failed page is not counted as loaded.
        assertEquals(1, h.pageNum);
        assertEquals(1, l.pageNum);
    }

    /** The config values MainActivity stores from common/config, then the apply screen for order 202504100008. */
    private ReceiptGet_A apply(String taxType) {
        config(taxType);
        return host.launch(new Intent(RuntimeEnvironment.getApplication(), ReceiptGet_A.class)
                .putExtra("OrderNos", "202504100008").putExtra("OrderMoney", 260.0));
    }

    /**
     * Writes the three values the form reads: invoice content, postage, and TaxType as a string.
     */
    private static void config(String taxType) {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "Invoice_Content", "维修服务费");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "Postal_Money", "10");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TaxType", taxType);
    }

    private ReceiptGet_A paper() {
        ReceiptGet_A g = apply("3");
        // the region list MainActivity keeps up to date at start
        LUtils.initSSX(g);
        // LUtils.initSSX loads the region data, and the test waits for it under "CityAllData"
        // before the region picker is opened.
        host.waitFor(() -> PreferencesUtils.getObject(g, "CityAllData") != null);
        // tv_pager_rg switches the form to a paper invoice. Title and tax number are then filled
        // so tests start from the receiver checks.
        host.click(R.id.tv_pager_rg);
        g.etTopRg.setText("北京望京科技有限公司");
        g.etNumRg.setText("91110105MA01ABCD2X");
        return g;
    }

    private void submit(String toast) {
        host.click(R.id.btn_submit_rg);
        // Only the newest toast is compared, so the check must come right after the click.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private JSONObject latestInvoice() {
        try {
            // list[0] of history page 1 is taken as the invoice just applied for.
            return host.post("invoice/history", "token=" + token() + "&pindex=1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        } catch (Exception e) {
            // Wraps the checked JSON exceptions so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static String token() {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "Token");
    }

    private static Intent next() {
        // Removes one started intent per call; returns null when none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String txt(Dialog d, int id) {
        // Reads a TextView of the dialog by id as a plain string.
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
