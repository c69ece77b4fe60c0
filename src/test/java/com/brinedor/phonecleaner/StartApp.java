/*
 * Launches the app's launcher activity under Robolectric, as the system would, and saves a picture
 * of its first screen. It resolves the launch intent from the manifest. It fails early with a
 * readable message if the activity or Application class cannot be loaded, or if the running
 * Application is not the one declared. It then sets up the activity, drains the main looper, draws
 * the decor view into a bitmap and writes it out as a PNG. The screen size comes from the Config
 * qualifiers, and native graphics mode makes draw produce real pixels.
 */
package com.brinedor.phonecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts the app as a user would": finds the LAUNCHER activity declared in the manifest,
 * launches it under Robolectric and writes a PNG of its window to target/start-screenshot.png.
 *
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false (README: the start command)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        // Returns null when no activity in the package declares MAIN with LAUNCHER, which the next
        // assertion reports.
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        ComponentName component = launch.getComponent();
        // The ApplicationInfo's className is the Application class named in the manifest.
        String appClass = pm.getApplicationInfo(context.getPackageName(), 0).className;
        // Loading both classes first turns a missing class into a failure that names it, rather
        // than an error deep inside activity setup.
        for (String name : new String[] {appClass, component.getClassName()}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                fail("StartApp: " + name + " does not compile yet (it is still in pom.xml's compile-exclude list), so the app cannot start");
            }
        }
        assertEquals("the app must start with its own Application", appClass, context.getClass().getName());
        System.out.println("StartApp: launching " + component.flattenToShortString());

        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        // setup takes the activity through create, start, resume and visible with the launch
        // intent. The looper drain then runs posted work before the screenshot is taken.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();

        View decor = activity.getWindow().getDecorView();
        // The size is read from the laid-out decor view; at 360 by 640 dp and xhdpi's scale of 2,
        // the screen is 720 by 1280 pixels.
        int w = decor.getWidth();
        int h = decor.getHeight();
        System.out.println("StartApp: decor view " + w + "x" + h);
        // createBitmap throws when the width or height is zero, so a decor view that was never
        // laid out fails here.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));

        // The start.outDir system property chooses the folder, falling back to target under the
        // working directory.
        File out = new File(System.getProperty("start.outDir", "target"), "start-screenshot.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("StartApp: wrote " + out.getAbsolutePath() + " (" + out.length() + " bytes)");
        // The activity is torn down through pause, stop and destroy only after the file is
        // written.
        controller.pause().stop().destroy();
    }
}
