/*
 * Each case sets text on a new EditText that carries a MyWatcher(9, 3) and returns what the
 * watcher leaves.
 */
package com.selbelor.beerepair_user.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The amount field of the wallet screens: new MyWatcher(9, 3) keeps 9 integer digits and 2 decimals. */
@RunWith(RobolectricTestRunner.class)
public class MyWatcherTest {

    private String typed(String text) {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        et.addTextChangedListener(new MyWatcher(9, 3));
        et.setText(text);
        return et.getText().toString();
    }

    @Test
    public void amountKeepsNineIntegerDigitsAndTwoDecimals() {
        // The tenth integer digit is dropped.
        assertEquals("123456789", typed("1234567890"));
        assertEquals("123456789.5", typed("1234567890.5"));
        // The third decimal is dropped.
        assertEquals("12.34", typed("12.345"));
        assertEquals("12.3", typed("12.3"));
        // A leading dot gets a 0 in front of it.
        assertEquals("0.5", typed(".5"));
    }
}
