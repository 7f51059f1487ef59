/*
 * Robolectric tests cover PayMoney_A when paying a deposit (mytype 1), a final payment (mytype 2)
 * or an order cheaper than the deposit. They also cover coupon choice through CouponS_A in pay
 * mode and the PayResult_A screen that follows. setUp reads OrderTipMoney from common/config and
 * stores it before signing in or opening any pay screen, since the deposit amounts shown come from
 * it. setUp also registers Events on the default EventBus so tests can check posted event names.
 * Alipay's outcome is set by writing a static "paid" field on PayTask through reflection; tearDown
 * resets it and unregisters, so each test starts unpaid. Wallet balances are checked through
 * user/userCenter.
 */
package com.selbelor.beerepair_user.ui.PayOnline;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.share.Const;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.Setting.ChangePayPWS1_A;
import com.selbelor.beerepair_user.ui.myOrders.MyOrder2_A;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 在线支付 in its three modes, coupons in pay mode, 支付成功, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayMoneyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Events events = new Events();
    private Host host;
    private PayMoney_A pay;

    /** Names of the posted events, with type and str02 where given. */
    public static class Events {
        /**
         * Entries pile up in posting order, but the tests only check membership, never order.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            // With str02 set an entry reads like "EB_UpPublishList(2,2)"; otherwise it is the bare
            // name.
            seen.add(e.str02 == null ? e.name : e.name + "(" + e.type + "," + e.str02 + ")");
        }
    }

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // the deposit, as MainActivity stores it from common/config
        PreferencesUtils.putString(app, "OrderTipMoney", host.post("common/config", "").getJSONObject("data").getString("OrderTipMoney"));
        // Registered before signIn and any launch, so events posted while screens start are
        // captured too.
        EventBus.getDefault().register(events);
        host.signIn("13800000000", "abc123");
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(events);
        // The field is static and would otherwise carry a paid state into the next test.
        alipayPaid(false);
        host.stop();
    }

    private static void alipayPaid(boolean paid) throws Exception {
        // The field is static, so it is read and written with a null receiver. setAccessible makes
        // this work whatever the field's access.
        Field f = PayTask.class.getDeclaredField("paid");
        f.setAccessible(true);
        f.setBoolean(null, paid);
    }

    /** As WorkInfo_A (mytype 1, OrderMoney 30.0) and OrderDetail_A (mytype 2, the order amount) start it. */
    private void open(String order, String worker, double money, int mytype) {
        // The extra keys and types must match what the pay screen reads, for example OrderMoney as
        // a double.
        pay = host.launch(new Intent(app, PayMoney_A.class).putExtra("worker_id", worker).putExtra("OrderNo", order)
                .putExtra("OrderMoney", money).putExtra("mytype", mytype));
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private void toast(String text) {
        // Payment replies arrive asynchronously, so the toast is polled rather than read once.
        host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void inDialog(String text) {
        // The label is looked up in the latest dialog only. The assert uses the label as its
        // message, so a missing button names itself, and idle then lets the click's effects run.
        View v = Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        host.idle(0);
    }

    private void payFromWallet(String payPass) {
        // host.current is pointed back at the pay screen, so the ids below are found there and not
        // on an activity started later.
        host.current = pay;
        host.click(R.id.lay_wallet_pm);
        host.click(R.id.btn_pay_pm);
        // Each character becomes one tap on the dialog's keypad, so "123456" gives six taps.
        for (char c : payPass.toCharArray()) inDialog(String.valueOf(c));
    }

    private String balance() throws Exception {
        return host.post("user/userCenter", "token=" + PreferencesUtils.getString(app, "Token")).getJSONObject("data").getString("account");
    }

    private PayResult_A paid(String money) {
        host.waitFor(pay::isFinishing);
        // The result screen is the activity the finished pay screen started, and its amount label
        // is returned for further clicks.
        PayResult_A r = (PayResult_A) host.follow();
        assertEquals(money, text(r.tvMoneyPr));
        return r;
    }

    // The deposit alone; Alipay unpaid says 支付失败, the Alipay paid path updates the list and shows the amount
    @Test
    public void depositByAlipay() throws Exception {
        open("202505050002", "2003", 30.0, 1);
        // With mytype 1 the screen pays the stored deposit, 50.0, not the 30.0 passed as
        // OrderMoney.
        assertEquals("定金 50.0元 50.0元", text(pay.tvmoney1name) + " " + text(pay.tvMoney1Pm) + " " + text(pay.tvMoney2Pm));
        assertEquals(View.GONE, pay.layCouponPm.getVisibility());
        assertEquals(View.GONE, pay.layDingmoneyPm.getVisibility());
        host.click(R.id.btn_pay_pm);
        // While "paid" is false Alipay fails, the toast says so and the screen stays open.
        toast("支付失败");
        assertFalse(pay.isFinishing());

        alipayPaid(true);
        host.click(R.id.btn_pay_pm);
        paid("50.0元");
        // The posted event carries type 2 and str02 "2".
        assertTrue(events.seen.contains("EB_UpPublishList(2,2)"));
    }

    // The deposit from the wallet: a wrong pay password is refused, the right one pays it; 查看订单 → MyOrder2_A
    @Test
    public void depositFromWallet() throws Exception {
        open("202505050002", "2003", 30.0, 1);
        payFromWallet("111111");
        toast("支付密码错误");
        assertFalse(pay.isFinishing());
        // The refused payment leaves the balance at 500.00.
        assertEquals("500.00", balance());
        host.click(R.id.btn_pay_pm);
        inDialog("忘记密码?");
        Intent forgot = shadowOf(app).getNextStartedActivity();
        // The forgot link starts the password screen with PayPWType 2; both values are joined into
        // one string.
        assertEquals(ChangePayPWS1_A.class.getName() + " 2", forgot.getComponent().getClassName() + " " + forgot.getIntExtra("PayPWType", 0));

        payFromWallet("123456");
        PayResult_A r = paid("50.0元");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 500.00 minus the 50.0 deposit gives 450.00.
        assertEquals("450.00", balance());
        assertTrue(events.seen.contains("EB_UpPublishList(2,2)"));
        // The view-order button posts EBPaySuccess, finishes the result screen and starts
        // MyOrder2_A.
        host.click(R.id.btn_order_pr);
        assertTrue(events.seen.contains("EBPaySuccess"));
        assertTrue(r.isFinishing());
        assertEquals(MyOrder2_A.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // The wallet without a pay password offers to set one
    @Test
    public void walletWithoutPayPassword() {
        // This account has no pay password, so confirming the offer starts the password screen
        // with PayPWType 1 rather than 2.
        host.signIn("13900000000", "abc123");
        open("202505040013", "2004", 30.0, 1);
        host.click(R.id.lay_wallet_pm);
        host.click(R.id.btn_pay_pm);
        inDialog("确定");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangePayPWS1_A.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("PayPWType", 0));
    }

    // Final payment less the deposit; a 优惠券 below its threshold is refused, one above it and then a
    // 现金券 lower the amount; the wallet pays that amount; 返回首页 goes home
    @Test
    public void finalPaymentWithCoupons() throws Exception {
        open("202504180006", "2003", 180.0, 2);
        // 180.0 minus the 50.0 deposit leaves 130.0 to pay.
        assertEquals("180.0元 -50.0元 130.0元", text(pay.tvMoney1Pm) + " " + text(pay.tvDingmoneyPm) + " " + text(pay.tvMoney2Pm));

        CouponS_A c = chooseCoupon(R.id.rl_youhui, "优惠券");
        CouponSTest.row(host, c, 1).findViewById(R.id.lay_use_conpons).performClick(); // 满200减30
        // DMoney is the 180.0 order amount, which is below 200, so this coupon is refused and the
        // coupon screen stays open.
        assertEquals("不满足优惠券使用条件！", ShadowToast.getTextOfLatestToast());
        CouponSTest.row(host, c, 0).findViewById(R.id.lay_use_conpons).performClick(); // 满100减10
        assertTrue(c.isFinishing());
        // 130.0 minus 10.0 gives 120.0.
        assertEquals("10.0元 120.0元", text(pay.tvCouponPm) + " " + text(pay.tvMoney2Pm));

        c = chooseCoupon(R.id.rl_xianjin, "现金券");
        CouponSTest.row(host, c, 0).findViewById(R.id.lay_use_conpons).performClick(); // 充100送20
        // The cash coupon replaces the earlier one rather than adding to it: 130.0 minus 20.0 is
        // 110.0, not 100.0.
        assertEquals("20.0元 110.0元", text(pay.tvCouponPm) + " " + text(pay.tvMoney2Pm));

        payFromWallet("123456");
        PayResult_A r = paid("110.0元");
        // 500.00 minus 110.0 gives 390.00.
        assertEquals("390.00", balance());
        host.click(R.id.btn_main_pr);
        // The home button posts EB_ToMain and finishes the result screen.
        assertTrue(events.seen.contains("EB_ToMain"));
        assertTrue(r.isFinishing());
    }

    // A 现金券 that covers the rest hides the pay choices; a smaller one chosen instead shows them again
    @Test
    public void smallerCouponShowsPayChoicesAgain() {
        open("202503100012", "2002", 60.0, 2);
        // 60.0 minus the 50.0 deposit leaves 10.0. A 20.0 cash coupon covers it, so the pay
        // choices are hidden.
        CouponSTest.row(host, chooseCoupon(R.id.rl_xianjin, "现金券"), 0).findViewById(R.id.lay_use_conpons).performClick(); // 充100送20
        assertEquals(View.GONE, pay.layPaytypePm.getVisibility());
        CouponSTest.row(host, chooseCoupon(R.id.rl_xianjin, "现金券"), 1).findViewById(R.id.lay_use_conpons).performClick(); // 充50送5
        // The 5.0 coupon replaces the 20.0 one: 10.0 minus 5.0 leaves 5.0 to pay.
        assertEquals("5.0元 5.0元", text(pay.tvCouponPm) + " " + text(pay.tvMoney2Pm));
        assertEquals(View.VISIBLE, pay.layPaytypePm.getVisibility());
    }

    // Without network a wallet payment is no payment, though the order had an earlier (Alipay) reply
    @Test
    public void walletPaymentWithoutNetwork() {
        open("202505050002", "2003", 30.0, 1);
        host.click(R.id.btn_pay_pm);
        // This failed Alipay attempt gives the order an earlier reply before the network is cut.
        toast("支付失败");
        Const.BaseUrl = "http://localhost:1/"; // no network
        payFromWallet("123456");
        // Once the password dialog closes with no reply, the pay screen must still be open.
        host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());
    }

    private CouponS_A chooseCoupon(int tab, String kind) {
        host.current = pay;
        host.click(R.id.lay_coupon_pm);
        CouponS_A c = (CouponS_A) host.follow();
        // FormType 2 is pay mode. DMoney must equal OrderMoney exactly, hence the zero delta.
        assertEquals(2, c.getIntent().getIntExtra("FormType", 0));
        assertEquals(pay.getIntent().getDoubleExtra("OrderMoney", 0), c.getIntent().getDoubleExtra("DMoney", 0), 0);
        host.click(tab);
        // The wait needs two rows with the wanted kind first, because the previous tab's rows can
        // still be showing right after the tab click.
        host.waitFor(() -> c.rlvCoupon.getAdapter().getItemCount() == 2
                && CouponSTest.text(CouponSTest.row(host, c, 0), R.id.tv_type_text).equals(kind));
        return c;
    }

    // An order cheaper than the deposit shows the refund; 申请退款 returns the rest to the wallet and reopens MyOrder2_A
    @Test
    public void refundWhenCheaperThanDeposit() throws Exception {
        host.launch(MyOrder2_A.class);
        open("202504150007", "2004", 30.0, 2);
        // A 30.0 order against a 50.0 deposit shows 20.0 to refund.
        assertEquals("50.0元 20.0元", text(pay.tvDingmoneyPm) + " " + text(pay.tvReturnMoneyPm));
        // Nothing is left to pay, so both the pay button and the pay choices are hidden.
        assertEquals(View.GONE, pay.btnPayPm.getVisibility());
        assertEquals(View.GONE, pay.layPaytypePm.getVisibility());
        host.click(R.id.btn_returnmoney_pm);
        toast("退还成功，已退至钱包");
        // Besides the latest toast, a toast with the shorter text was also shown at some point.
        assertTrue(ShadowToast.showedToast("退还成功"));
        assertEquals(MyOrder2_A.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 500.00 plus the 20.0 refund gives 520.00.
        assertEquals("520.00", balance());
    }
}
