/*
 * Reads the launcher from the manifest instead of naming it, so a manifest change is covered too.
 * The main looper is advanced by hand past the splash delay, and the MainScreen intent that the
 * splash starts is reused to build the next screen.
 */
package com.AlraDex.OnePlus10PunchHole;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as Android starts it: the manifest's launcher activity, its splash, then the
 * screen that it opens. Writes a screenshot of each screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launcherShowsSplashThenOpensMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The application Robolectric built must be the same object that AppController hands out.
        assertSame(context, AppController.getInstance());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
        screenshot(welcome, "welcome-screen");
        ShadowActivity shadow = shadowOf(welcome);
        // Nothing has started before the delay passes.
        assertNull(shadow.getNextStartedActivity());

        // Advances by exactly the splash delay; a shorter wait would leave the posted task unrun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeScreen.SPLASH_DELAY_MILLIS));
        Intent next = GalleryTest.assertStarted(shadow, MainScreen.class, R.anim.fade_in, R.anim.stay);
        assertTrue(welcome.isFinishing());

        screenshot(Robolectric.buildActivity(MainScreen.class, next).setup().get(), "main-screen");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view after setup; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real drawing needs the NATIVE graphics mode that is set on the class.
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
