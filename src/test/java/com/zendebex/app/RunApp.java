/*
 * Launches the app under Robolectric the way a device would and reports what it shows. main first
 * checks by reflection that the Application class is on the classpath, then runs this class's
 * single test through JUnitCore and turns the outcome into the exit code: 2 when the class is
 * absent, 1 when the test fails, 0 otherwise. The @BeforeClass hook runs before any activity
 * exists. launch then resolves the launcher activity from the package manager, runs it through
 * setup, drains the main looper, prints the view tree and renders the decor view to a PNG.
 */
package com.zendebex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (the manifest's Application, then its launcher Activity), prints the
 * view hierarchy and saves a screenshot to target/run-app.png. Run: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    static final String APP_CLASS = "com.zendebex.app.App";

    public static void main(String[] args) {
        try {
            // Passing false loads the class without running its static initializers, so the check
            // itself starts nothing.
            Class.forName(APP_CLASS, false, RunApp.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.err.println("The app's Application class " + APP_CLASS + " is not in the build yet: it still waits"
                    + " in pending/ (README lists what is left out). Nothing was started.");
            System.exit(2);
        }
        Result result = JUnitCore.runClasses(RunApp.class);
        // runClasses attaches no listener that prints, so each failure's full trace is written
        // here or it would never be seen.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The server stand-in in this JVM, its settings handed to the app before the launch, as the job tests do. */
    @BeforeClass
    public static void server() throws Exception {
        DriveBase.startServer();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast is unchecked because the launch intent names the activity class only by string.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Draining the main looper runs work that setup posted but did not run, so the title and
        // tree printed next show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launcher activity: " + activity.getClass().getName() + ", title \"" + activity.getTitle() + "\"");
        View root = activity.getWindow().getDecorView();
        System.out.print(ViewDump.hierarchy(root));
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode is what makes draw
        // produce real pixels in the JVM.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/run-app.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/run-app.png");
    }
}
