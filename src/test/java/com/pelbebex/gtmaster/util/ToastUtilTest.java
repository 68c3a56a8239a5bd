/*
 * Robolectric tests of ToastUtil.show, counting the toasts it makes through ShadowToast.
 */
package com.pelbebex.gtmaster.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shared toast that every screen's error and notice messages go through. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Before
    public void setUp() {
        // ToastUtil keeps state between calls, so it is reset before each test; without this, a
        // message from an earlier test could be taken as a repeat.
        ToastUtil.reset();
    }

    @Test
    public void aNewMessageReplacesTheShownText() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtil.show(app, "first");
        ToastUtil.show(app, "second");
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        // Two different messages give two toasts, and the latest toast shows the second text.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theSameMessageAgainAtOnceIsNotShownTwice() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtil.show(app, "first");
        ToastUtil.show(app, "again");
        ToastUtil.show(app, "again");
        // Three calls give two toasts: the second "again", coming right after the first, is
        // dropped.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
