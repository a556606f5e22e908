/*
 * Runs as a single Robolectric test. It resolves the launch intent from the manifest at run time,
 * so whichever Activity is declared there is the one started. Native graphics mode and the
 * w360dp-h640dp-xhdpi qualifiers give real pixels at twice the dp size, so a full-screen decor
 * view draws at 720x1280. Output goes to a PNG file and to standard out.
 */
package net.p4p.arms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import backend.FileServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a launcher would: the Activity that the manifest names for the launcher,
 * through the Application, to resumed. With the "backend" property naming a folder, the backend
 * stand-in serves it first. Writes the screen to the PNG that the "start.png" property names and
 * prints the texts shown on it. Run alone, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String catalog = System.getProperty("backend");
        // Started before the Activity, so its first requests find the server; null when the
        // property is unset, and then the stop at the end is skipped.
        FileServer backend = catalog == null ? null : new FileServer(new File(catalog)).start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the window is attached and
        // laid out before drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets the work that the start began in the background reach the screen.
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of idle plus 100 ms of sleep, about 3 s in all. idle runs the queued
            // main-thread tasks, and the sleep lets real background threads post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        View screen = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The folder of the path must already exist, since FileOutputStream does not create it.
        try (OutputStream out = new FileOutputStream(System.getProperty("start.png", "target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(screen);
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Depth-first over the view tree. isShown is false under any hidden ancestor, so hidden
     * subtrees are skipped whole, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
