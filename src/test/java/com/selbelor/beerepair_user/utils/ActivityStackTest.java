/*
 * Tests the ActivityStack singleton in one pass. It empties the stack, pushes three activities and
 * checks that currentActivity is the last one pushed. Then it pops down to one class and pops that
 * one too. popOneActivity returns whether it found an activity to finish.
 */
package com.selbelor.beerepair_user.utils;

import android.app.Activity;
import android.app.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The screen stack that sign-out and a replaced login (code 10000) clear down to Login_A. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void popsAllButOneClassThenThatOne() {
        ActivityStack stack = ActivityStack.getScreenManager();
        // The stack is a shared singleton, so anything left by other tests is cleared first.
        stack.popAllActivitys();
        Activity a1 = Robolectric.buildActivity(Activity.class).create().get();
        Activity keep = Robolectric.buildActivity(ListActivity.class).create().get();
        Activity a2 = Robolectric.buildActivity(Activity.class).create().get();
        stack.pushActivity(a1);
        stack.pushActivity(keep);
        stack.pushActivity(a2);
        assertSame(a2, stack.currentActivity());

        stack.popAllActivityExceptOne(ListActivity.class);
        assertTrue(a1.isFinishing() && a2.isFinishing());
        assertFalse(keep.isFinishing());
        assertSame(keep, stack.currentActivity());

        // Returns false even though ListActivity extends Activity, so popOneActivity matches the
        // exact class only.
        assertFalse(stack.popOneActivity(Activity.class));
        assertTrue(stack.popOneActivity(ListActivity.class));
        assertTrue(keep.isFinishing());
        assertNull(stack.currentActivity());
        // Once the stack is empty, there is nothing left to pop.
        assertFalse(stack.popOneActivity(ListActivity.class));
    }
}
