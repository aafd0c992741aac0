/*
 * Runs the app's launch inside Robolectric and records what the first screen shows. It starts the
 * backend, resolves the launcher activity the manifest declares, and sets it up. It then idles the
 * main looper for about two seconds so network answers arrive, and follows one hand-off to another
 * activity if the launcher started one. Finally it draws the window's decor view into a PNG file
 * and prints every visible non-empty text.
 */
package com.belvivia.bba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/**
 * The app's start with Robolectric as its host: starts the stand-in backend, opens the launcher
 * activity the manifest names, lets the network answers come in, then saves a screenshot to
 * target/screens/start.png and prints the texts on screen. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        // Limiting the launcher query to this app's package keeps it from resolving some other
        // app's launcher.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        // Forty rounds of idling with a 50 ms sleep give about two seconds for answers from
        // background threads to be posted to the main looper and run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Only the first started activity is followed; a further hand-off from the second screen
        // is not opened.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // the launcher handed on (e.g. a stored login goes to the main screen): show that one
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        View root = activity.getWindow().getDecorView();
        // The decor view got its size during setup under the configured qualifiers (360x640 dp at
        // xhdpi), so the bitmap is about 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " (target/screens/start.png)");
        printTexts(root);
        Backend.stop();
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree, so
     * texts inside gone or invisible containers are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
