/*
 * Runs the app end to end in Robolectric to show its home screen. A local market server serves the
 * data, and the splash activity hands over to the home activity through the intent it starts. The
 * looper is then pumped long enough for loading, the decor view is drawn to a bitmap, and the
 * shown texts are printed. The server is stopped in finally even if a step throws.
 */
package com.pellarel.market.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.generic.recycler.view.business.activity.HomeActivity;
import market.MarketServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program: the stand-in market server, then the manifest's launcher activity in
 * Robolectric; after the splash hands over, the home screen is drawn to target/home.png and its
 * visible texts are printed. Run with
 * {@code mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false}
 * (not part of the test suite: its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        MarketServer server = MarketServer.start();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Advances the main looper's clock by 1100 ms, running what the splash screen posted
            // in that time, including the start of the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // Robolectric only records the intent the splash started and does not launch it, so
            // the home activity is built by hand from that intent.
            Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
            // 40 rounds of 100 ms real sleep plus 250 ms of looper time give about 4 s of wall
            // time and 10 s of looper time, so background loads can post their results.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            View root = activity.getWindow().getDecorView();
            // 1080x1920 pixels is the 360x640 dp screen of the qualifiers at the xxhdpi factor of
            // 3.
            int width = 1080, height = 1920;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen drawn to " + png.getAbsolutePath());
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first and prints each shown TextView with non-empty text, indented
     * two spaces; subclasses such as Button count too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
