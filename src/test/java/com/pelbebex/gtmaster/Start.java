package com.pelbebex.gtmaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would: the stand-in server, then the launcher activity; follows the
 * app (through the first-run boot pages) to the screen it shows, prints it and saves a screenshot
 * to target/start-screen.png. Run: mvn -q -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The server comes first so the launcher's first requests reach it.
        AppRunner.server();
        Activity shown = AppRunner.launch();
        AppRunner.settle(1200);
        for (Activity next = AppRunner.next(shown); next != null; next = AppRunner.next(shown)) {
            shown = next;
            View enter = shown.findViewById(R.id.btn_enter);
            if (enter != null) {
                ViewPager pages = shown.findViewById(R.id.vp_boot);
                // Moves to the last boot page before tapping enter.
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                enter.performClick();
            }
            AppRunner.settle(2000);
            // Stops at the first screen without an enter button, after letting it load.
            if (enter == null) {
                break;
            }
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getName());
        for (String text : AppRunner.texts(root)) {
            System.out.println("  " + text);
        }
        // Uses the decor view's laid-out size; createBitmap throws when that size is 0.
        // GraphicsMode NATIVE makes draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory, which under Maven is the project folder.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
