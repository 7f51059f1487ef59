/*
 * Robolectric tests of OrderPJ_A, which serves both rating and complaining. Rating is reached
 * through btn_pj_pd on a status 6 order, complaining through btn_complain_pd on a status 4 order.
 * Each test reaches the screen from the detail as a user would: it sets stars with real touch
 * events, picks tags, types text and optionally adds a photo. It then checks the toast, that the
 * screen finishes, and what the server stores. setUp runs MainActivity first so the stored tag
 * lists exist before OrderPJ_A opens.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selbelor.beerepair_user.Host;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.ui.MainActivity;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.willy.ratingbar.ScaleRatingBar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.selbelor.beerepair_user.ui.myOrders.MyOrderTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating and complaining from the order detail through OrderPJ_A. */
@RunWith(RobolectricTestRunner.class)
public class OrderPJTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        host.signIn("13800000000", "abc123");
        host.launch(MainActivity.class); // the home screen stores the tags of common/config
        // Blocks until the "Complaint" list is in preferences, so no test starts before it is
        // stored.
        host.waitFor(() -> PreferencesUtils.getList2(RuntimeEnvironment.getApplication(), "Complaint") != null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** From the detail of an order, the bottom-bar button, to OrderPJ_A. */
    private OrderPJ_A fromDetail(String orderNo, int status, int button) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetail_A.class);
        OrderDetail_A d = host.launch(i.putExtra("OrderNo", orderNo).putExtra("Order_status", status));
        // The bottom bar depends on the loaded order, so the test waits for the button before
        // clicking it.
        host.waitFor(() -> d.findViewById(button).isShown());
        host.click(button);
        // follow returns the activity the click started. The cast fails if that is not OrderPJ_A.
        return (OrderPJ_A) host.follow();
    }

    @Test
    public void rateWithStarsTagsTextAndPhoto() throws Exception {
        OrderPJ_A pj = fromDetail("202504100008", 6, R.id.btn_pj_pd);
        assertEquals("订单评价", ((TextView) pj.findViewById(R.id.tv_title_base)).getText().toString());
        // Submitting with nothing filled in is refused with a toast first.
        host.click(R.id.btn_ok_op);
        assertEquals("请上传评价内容!", host.toast());
        touchStar(pj.ratbar01Op, 5);
        touchStar(pj.ratbar02Op, 4);
        touchStar(pj.ratbar03Op, 3);
        // Tapping the first two tags fills the note with their texts, which is checked just below.
        pj.rlvNoteOp.getChildAt(0).performClick();
        pj.rlvNoteOp.getChildAt(1).performClick();
        assertEquals("准时守约，技术专业", pj.etNoteOp.getText().toString());
        pickPhoto(pj);
        ShadowToast.reset(); // forget the empty-text toast
        host.click(R.id.btn_ok_op);
        assertEquals("评价成功", host.toast());
        assertTrue(pj.isFinishing());
        JSONObject review = host.post("user_order/workerDetail", "worker_id=2002&token=" + token()).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getJSONArray("comment_list").getJSONObject(0);
        // The stored rating 4 equals the mean of the three stars set above, (5 + 4 + 3) / 3. The
        // one picked photo is saved as one image.
        assertEquals("准时守约，技术专业 4 1", review.getString("content") + " " + review.getInt("rating") + " "
                + review.getJSONArray("imgs").length());
    }

    @Test
    public void complainWithTagsAndText() throws Exception {
        OrderPJ_A pj = fromDetail("202504220005", 4, R.id.btn_complain_pd);
        assertEquals("订单投诉", ((TextView) pj.findViewById(R.id.tv_title_base)).getText().toString());
        // In complaint mode the star block is hidden.
        assertEquals(View.GONE, pj.layStarallOp.getVisibility());
        host.click(R.id.btn_ok_op);
        assertEquals("请上传投诉内容!", host.toast());
        pj.rlvNoteOp.getChildAt(0).performClick();
        // append keeps the text the first tag put in the field and adds to it.
        pj.etNoteOp.append("一小时");
        assertEquals("迟到一小时", pj.etNoteOp.getText().toString());
        ShadowToast.reset();
        host.click(R.id.btn_ok_op);
        assertEquals("投诉成功，我们会尽快处理", host.toast());
        assertTrue(pj.isFinishing());
        // A second complaint on the same order, sent directly to the server, is refused with this
        // message.
        assertEquals("您已投诉过该订单", host.post("user_order/complaint", "order_num=202504220005&content=x&token=" + token())
                .getString("msg"));
    }

    /** A touch on the n-th star, as a finger does. */
    private void touchStar(ScaleRatingBar bar, int n) {
        // x is the centre of the n-th of five equal slots across the bar, and y is its vertical
        // middle. For a 500px bar and n = 4, x = 500 × 3.5 / 5 = 350.
        float x = bar.getWidth() * (n - 0.5f) / 5, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp and carry no meta state, like a quick tap.
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            bar.dispatchTouchEvent(e);
            // Each event is returned to the pool once dispatched.
            e.recycle();
        }
        // The bar must now report exactly n stars.
        assertEquals(n, (int) bar.getRating());
    }

    /** A picture in the device's Pictures folder, chosen through the photo grid's add cell and the picker. */
    private void pickPhoto(OrderPJ_A pj) throws Exception {
        // Writes a 4 × 4 PNG into the public Pictures folder so the picker has an image to offer.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both permissions are granted before the add cell is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With no photo yet, the grid's only cell is the add cell.
        pj.rlvPhotoOp.getChildAt(0).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first entry of the picker dialog, then confirms with its positive button.
        shadowOf(picker).clickOnItem(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(0);
        assertEquals(2, pj.rlvPhotoOp.getAdapter().getItemCount()); // the photo and the add cell
        // the app encodes the photos on a thread of its own; wait until it is done, as a person would
        java.lang.reflect.Field f = OrderPJ_A.class.getDeclaredField("imagesPath");
        f.setAccessible(true);
        // The list must hold exactly one entry, matching the single photo picked.
        host.waitFor(() -> ((List<?>) f.get(pj)).size() == 1);
    }
}
