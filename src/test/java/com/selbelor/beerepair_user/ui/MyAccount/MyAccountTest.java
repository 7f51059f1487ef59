/*
 * Tests the account screen MyAccount_A. They check the balance loaded from the server, top-ups
 * that end unpaid on both payment routes, withdrawing with and without a pay password, and the
 * paged records list. open signs in and waits until the balance text matches, so each test starts
 * from a loaded screen and the account field is set. toast waits for a given toast; inDialog
 * clicks a view in the latest dialog by its label; typePayPass taps the digits one by one. row
 * scrolls a record into view and joins its title and amount.
 */
package com.selbelor.beerepair_user.ui.MyAccount;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.ui.Setting.ChangePayPWS1_A;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.wxapi.WXPayEntryActivity;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的账户: balance, top-up, withdraw, records, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Host host;
    /**
     * Set by open, so each test calls open before using it.
     */
    private MyAccount_A account;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void open(String phone, String balance) {
        host.signIn(phone, "abc123");
        account = host.launch(MyAccount_A.class);
        // Exact text comparison, for example "500.00", so the wait ends only once the server's
        // balance is shown.
        host.waitFor(() -> balance.equals(account.tvMoneyMa.getText().toString()));
    }

    private void toast(String text) {
        host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void inDialog(String text) {
        View v = Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The label is the failure message, so a missing view names the text that was looked for.
        assertNotNull(text, v);
        v.performClick();
        // Runs the work the click started before the next tap or assertion.
        host.idle(0);
    }

    private void typePayPass(String digits) {
        // One dialog click per character, each key found by its label.
        for (char c : digits.toCharArray()) inDialog(String.valueOf(c));
    }

    // The balance comes from user/userCenter; Alipay and WeChat stand-ins leave a top-up unpaid
    @Test
    public void balanceAndTopUpStayUnpaid() {
        open("13800000000", "500.00");
        host.click(R.id.btn_recharge_ma);
        assertEquals("请输入充值金额！", ShadowToast.getTextOfLatestToast());
        account.etMoneyMa.setText("100");
        host.click(R.id.btn_recharge_ma);
        // The entered 100 is shown in the pay dialog as 100.0.
        assertNotNull(Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "100.0"));
        inDialog("立即支付");
        // The default route ends with the failure toast.
        toast("支付失败");

        // Clears the earlier failure toast, so the wait below can only match a new one.
        ShadowToast.reset();
        host.click(R.id.btn_recharge_ma);
        // Picks the other payment route before paying.
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_wx_dialogp).performClick();
        inDialog("立即支付");
        host.waitFor(() -> host.follow() != null);
        // The second route passes through WXPayEntryActivity, which reports the failure and
        // finishes.
        assertTrue(host.current instanceof WXPayEntryActivity);
        toast("支付失败");
        assertTrue(host.current.isFinishing());
        // A paid top-up would start another screen; none starts.
        assertNull(shadowOf(app).getNextStartedActivity()); // no CouponS_A: nothing was paid
        // The balance is unchanged, and the entered amount stays in the field.
        assertEquals("500.00", account.tvMoneyMa.getText().toString());
        assertEquals("100", account.etMoneyMa.getText().toString());
    }

    // Without a pay password, withdrawing offers to set one
    @Test
    public void withdrawWithoutPayPasswordOffersToSetOne() {
        // This account has no pay password, so withdrawing shows the prompt instead of the
        // withdraw screen.
        open("13900000000", "1000.00");
        host.click(R.id.btn_getmoney_ma);
        assertNotNull(Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还未设置支付密码，是否立即设置？"));
        inDialog("确定");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangePayPWS1_A.class.getName(), next.getComponent().getClassName());
        // PayPWType 1 opens the password screen for setting a first password.
        assertEquals(1, next.getIntExtra("PayPWType", 0));
    }

    // Withdraw_A checks the amount and the pay password, then WithdrawResult_A; EB_TiXian refreshes the balance
    @Test
    public void withdrawWithPayPassword() {
        open("13800000000", "500.00");
        host.click(R.id.btn_getmoney_ma);
        Withdraw_A w = (Withdraw_A) host.follow();
        assertEquals("500.00", w.tvMoneyWd.getText().toString());
        host.click(R.id.btn_wd);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 600 is more than the 500.00 balance.
        w.etMoneyWd.setText("600");
        host.click(R.id.btn_wd);
        assertEquals("提现金额超出余额", ShadowToast.getTextOfLatestToast());

        w.etMoneyWd.setText("100");
        host.click(R.id.btn_wd);
        // A wrong password leaves the withdraw screen open and the balance unchanged.
        typePayPass("111111");
        toast("支付密码错误");
        assertFalse(w.isFinishing());
        assertEquals("500.00", account.tvMoneyMa.getText().toString());

        host.click(R.id.btn_wd);
        typePayPass("123456");
        host.waitFor(w::isFinishing);
        WithdrawResult_A r = (WithdrawResult_A) host.follow();
        assertEquals("100元", r.tvMoneyWr.getText().toString());
        // The account screen underneath refreshes to 500.00 minus 100, that is 400.00.
        host.waitFor(() -> "400.00".equals(account.tvMoneyMa.getText().toString()));
        host.click(R.id.btn_detail_wr);
        assertEquals("查看明细！", ShadowToast.getTextOfLatestToast());
        host.click(R.id.btn_ok_wr);
        assertEquals("我知道了！", ShadowToast.getTextOfLatestToast());
    }

    // 明细 opens the records, ten a page, newest first; load more appends the next page, refresh starts over
    @Test
    public void recordsArePaged() {
        open("13800000000", "500.00");
        String token = PreferencesUtils.getString(app, "Token");
        // Five withdrawals of 1 are made directly on the server, so they become the newest
        // records.
        for (int i = 0; i < 5; i++) host.post("user/withdraw", "token=" + token + "&amount=1&pay_pass=123456");
        host.click(R.id.tv_right_ma);
        AccountList_A list = (AccountList_A) host.follow();
        assertEquals(1, list.getIntent().getIntExtra("AccountType", 0));
        // The first page holds ten records.
        host.waitFor(() -> list.rlvAl.getAdapter().getItemCount() == 10);
        // Rows 0 to 4 are the five new withdrawals; row 5 is the newest record older than them.
        assertEquals("提现 -1.00", row(list.rlvAl, 0));
        assertEquals("提现 -100.00", row(list.rlvAl, 5));

        list.refreshAl.autoLoadMore();
        // Loading more appends the one remaining record, making 11.
        host.waitFor(() -> list.rlvAl.getAdapter().getItemCount() == 11);
        assertEquals("充值 +860.00", row(list.rlvAl, 10));
        list.refreshAl.autoRefresh();
        host.waitFor(() -> !list.refreshAl.isRefreshing());
        // Refresh reloads from the first page, so the list is back to ten.
        assertEquals(10, list.rlvAl.getAdapter().getItemCount());
    }

    private String row(RecyclerView r, int i) {
        // A position has no view holder until it is bound, so the list scrolls there and idles
        // first.
        r.scrollToPosition(i);
        host.idle(100);
        View v = r.findViewHolderForAdapterPosition(i).itemView;
        return ((TextView) v.findViewById(R.id.tv_title_itemal)).getText() + " "
                + ((TextView) v.findViewById(R.id.tv_money_itemal)).getText();
    }
}
