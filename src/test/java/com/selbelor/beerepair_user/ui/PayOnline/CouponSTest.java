package com.selbelor.beerepair_user.ui.PayOnline;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的钱包 (coupons) in view mode; pay mode is driven from PayMoney_A in PayMoneyTest. */
@RunWith(RobolectricTestRunner.class)
public class CouponSTest {
    private Host host;
    private CouponS_A coupons;

    @Before
    public void setUp() {
        host = new Host();
        host.signIn("13800000000", "abc123");
        coupons = host.launch(new Intent(RuntimeEnvironment.getApplication(), CouponS_A.class).putExtra("FormType", 1));
        host.waitFor(() -> coupons.rlvCoupon.getAdapter().getItemCount() == 4);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    static View row(Host host, CouponS_A c, int i) {
        c.rlvCoupon.scrollToPosition(i);
        host.idle(100);
        return c.rlvCoupon.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Both kinds with their wording, the rules folded out, refresh and load more
    @Test
    public void listsBothKinds() {
        host.click(R.id.rl_youhui);
        host.waitFor(() -> coupons.rlvCoupon.getAdapter().getItemCount() == 2);
        View r = row(host, coupons, 1);
        assertEquals("¥30.0 优惠券 (满200减30.0) 有效日期至2030-12-31", text(r, R.id.tv_moneys) + " " + text(r, R.id.tv_type_text)
                + " " + text(r, R.id.tv_youhui) + " " + text(r, R.id.tv_youxiao));
        r.findViewById(R.id.lay_shiyong).performClick();
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_rule).getVisibility());
        assertEquals("订单金额满200元可用，每单限用一张", text(r, R.id.tv_rule));
        View r0 = row(host, coupons, 0); // each row keeps its own state: one tap opens the other row too
        r0.findViewById(R.id.lay_shiyong).performClick();
        assertEquals(View.VISIBLE, r0.findViewById(R.id.tv_rule).getVisibility());

        host.click(R.id.rl_xianjin);
        host.waitFor(() -> text(row(host, coupons, 0), R.id.tv_type_text).equals("现金券"));
        r = row(host, coupons, 0);
        assertEquals("¥20.0 (充100送20.0)", text(r, R.id.tv_moneys) + " " + text(r, R.id.tv_youhui));
        assertEquals(View.GONE, r.findViewById(R.id.tv_youxiao).getVisibility());

        // load more asks for page 2 (nothing more here), refresh reloads page 1: still the two cash coupons, no spinner left
        coupons.mRefreshLayout.autoLoadMore();
        host.waitFor(() -> !coupons.mRefreshLayout.isLoading());
        coupons.mRefreshLayout.autoRefresh();
        host.waitFor(() -> !coupons.mRefreshLayout.isRefreshing());
        assertEquals(2, coupons.rlvCoupon.getAdapter().getItemCount());
        assertEquals("现金券", text(row(host, coupons, 1), R.id.tv_type_text));
        host.click(R.id.rl_youhui); // after the 现金券 rows, 优惠券 rows show their date again
        host.waitFor(() -> text(row(host, coupons, 0), R.id.tv_type_text).equals("优惠券"));
        assertEquals(View.VISIBLE, row(host, coupons, 0).findViewById(R.id.tv_youxiao).getVisibility());
    }

    // In view mode a coupon only tells the user to order
    @Test
    public void useInViewMode() {
        row(host, coupons, 0).findViewById(R.id.lay_use_conpons).performClick();
        assertEquals("可以下单啦！", ShadowToast.getTextOfLatestToast());
        assertTrue(coupons.isFinishing());
    }
}
