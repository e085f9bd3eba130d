package com.app;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the manifest's launcher activity against the server stand-in; follows it
 * to the screen it leads to, prints that screen's activity and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void theLauncherLeadsToAScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        // Setting the class name gives the intent a component, which the loop reads to build each
        // activity.
        intent.setClassName(app, launcher.activityInfo.name);

        Activity shown;
        do {
            shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // When an activity finishes without starting another, intent becomes null and the loop
            // stops at the finished activity, which the assertFalse below then rejects.
            intent = settle(shown) ? null : shadowOf(shown).getNextStartedActivity();
        } while (intent != null);
        System.out.println("Shown: " + shown.getClass().getName());
        assertFalse(shown.isFinishing());

        View root = shown.getWindow().getDecorView();
        // Measuring and laying out at a fixed 480x800 makes the view tree match the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the clock for up to 5 s while answers arrive; true when the activity stays up. */
    private static boolean settle(Activity activity) throws InterruptedException {
        // 50 rounds of 100 ms advance the looper clock by up to 5 s. The 20 ms real sleep in each
        // round, about 1 s in all, gives answers from other threads time to arrive.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return !activity.isFinishing();
    }
}
