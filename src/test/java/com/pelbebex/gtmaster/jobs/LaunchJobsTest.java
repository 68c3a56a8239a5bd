package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.activity.MainActivity;
import com.pelbebex.gtmaster.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 9: the app's first screens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.server();
    }

    @Test
    public void firstLaunchGoesThroughTheBootPagesToTheHomeFeed() throws Exception {
        Activity main = AppRunner.mainScreen();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("精选课堂"));
    }

    @Test
    public void passwordLoginSavesTheSession() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        assertTrue(UserSession.isLoggedIn());
    }
}
