/*
 * Shared fixture for the antivirus tests. It starts the engine and makes the scan service
 * reachable through bindService. It plants APKs and files whose bytes the signature list matches,
 * and polls the main looper until a condition holds. engineScan runs the engine's deep scan
 * directly, with Recorder collecting the level reported for each item and flagging the end of the
 * run, whether it finished, stopped or crashed.
 */
package com.brinedor.phonecleaner.antivirus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.AVLScanListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Test data and plumbing for the antivirus tests: planted apps and files, the bound scan service. */
public final class AvTestKit {

    /** Contents whose MD5 the shipped signature list names (malware, risky). */
    public static final String MALWARE = "AVL-TEST-SAMPLE-MALWARE";
    public static final String RISKY = "AVL-TEST-SAMPLE-RISKY";

    private AvTestKit() {
    }

    /** Engine init as the app does at start, and AVLScanService reachable through bindService. */
    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The engine is started first, because the service and the scans use it.
        AVLEngine.Init(app);
        AVLScanService service = Robolectric.setupService(AVLScanService.class);
        // Maps the service intent to the binder that the created service returns, so bindService
        // calls for that intent connect to it in the Robolectric application.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AVLScanService.class),
                new ComponentName(app, AVLScanService.class), service.onBind(null));
        return app;
    }

    public static File write(File file, String content) throws Exception {
        // Creates missing folders. The content is written as UTF-8 bytes, so a planted apk's hash
        // is the hash of its content string.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }

    /** Installs a package whose APK holds the given content. */
    public static void installApp(String pkg, String apkContent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The APK lives in the cache dir as pkg + ".apk", the same path the update test rebuilds
        // in order to hash it.
        info.applicationInfo.sourceDir = write(new File(app.getCacheDir(), pkg + ".apk"), apkContent).getPath();
        // Robolectric's package manager then reports the package with that sourceDir.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the condition holds (the engine works on its own threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs at most 500 rounds of 20 ms, about ten seconds. The looper runs before every check
        // so posted callbacks land first. A timeout throws AssertionError instead of returning.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Runs the engine's deep scan (installed apps and the given folders); level by package or path. */
    public static Map<String, Integer> engineScan(String... folders) throws Exception {
        Recorder recorder = new Recorder();
        // The folder list sets the SD roots that the deep scan walks.
        AVLEngine.setSDCard(Arrays.asList(folders));
        AVLEngine.DeepScanEx(RuntimeEnvironment.getApplication(), recorder);
        // done is volatile because the listener is called from engine threads while this thread
        // polls it.
        waitFor(() -> recorder.done);
        return recorder.levels;
    }

    static final class Recorder implements AVLScanListener {
        final Map<String, Integer> levels = new HashMap<String, Integer>();
        volatile boolean done;

        public void ScanStart() {
        }

        public void ScanCount(int count) {
        }

        public void ScanSingleIng(String packageName, String appName, String path) {
        }

        public void ScanSingleEnd(int level, String packageName, String appName, String path) {
            // Apps are keyed by package name; files have no package and are keyed by path. A
            // repeated key keeps the last level reported.
            levels.put(packageName != null ? packageName : path, level);
        }

        public void ScanStop() {
            // Stop, finish and crash all end the wait in engineScan; after a stop or crash, levels
            // may cover only part of the scan.
            done = true;
        }

        public void ScanFinished() {
            done = true;
        }

        public void onCrash() {
            done = true;
        }
    }
}
