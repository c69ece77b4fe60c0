/*
 * A singleton whose two queries each start a new named thread, read TextDatabase there and post
 * both lists back through a main-looper Handler. init must first store a context, because the
 * worker uses it for both the database and PackageManager. queryResults also deletes threat rows
 * for items no longer on the device, so reading results writes to the database. release drops
 * deliveries that are still queued, but it does not stop threads that are already running.
 */
package com.cyroza.engine.core.scan.service.scanner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.core.scan.callback.ScanCallback;
import com.cyroza.engine.db.TextDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored scan results for the engine's screens on a worker thread and hands them to the
 * callback on the main thread.
 */
public final class ScanManager {

    private static final ScanManager INSTANCE = new ScanManager();

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread created the
     * singleton.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    private ScanManager() {
    }

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context ctx) {
        // A null argument keeps the previous context.
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    public synchronized void release() {
        // Removes only deliveries already posted and not yet run. A query thread that finishes
        // after this call still posts its result, and that result is delivered.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The threats of the last scan still present on the device: malware (level 1), then risky
     * (level 2).
     */
    public void queryResults(final ScanCallback callback) {
        // Read once on the calling thread, so a later init does not affect a query that has
        // already started.
        final Context ctx = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AvAppInfo> malware = new ArrayList<AvAppInfo>();
                final List<AvAppInfo> risky = new ArrayList<AvAppInfo>();
                TextDatabase db = new TextDatabase(ctx);
                PackageManager pm = ctx.getPackageManager();
                // getThreats returns only rows with level > 0, so every level other than 1 goes
                // into risky. Example: levels 1, 2 and 2 give one malware item and two risky ones.
                for (AvAppInfo app : db.getThreats()) {
                    if (!isPresent(pm, app)) {
                        // Uninstalled apps and deleted files leave the threat table here, which is
                        // how an uninstall started by AppActionManager drops out of the results.
                        db.removeThreat(app.getKey());
                    } else if (app.getDangerLevel() == 1) {
                        malware.add(app);
                    } else {
                        risky.add(app);
                    }
                }
                // Both lists keep the app_name order that readItems applies.
                deliver(callback, malware, risky);
            }
        }, "avl-query-results").start();
    }

    /** The ignored items: apps, then files. */
    public void queryIgnored(final ScanCallback callback) {
        final Context ctx = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AvAppInfo> apps = new ArrayList<AvAppInfo>();
                List<AvAppInfo> files = new ArrayList<AvAppInfo>();
                // Sorted by the file flag stored with each row.
                for (AvAppInfo app : new TextDatabase(ctx).getWhiteApps()) {
                    (app.isFile() ? files : apps).add(app);
                }
                deliver(callback, apps, files);
            }
        }, "avl-query-ignored").start();
    }

    private void deliver(final ScanCallback callback, final List first, final List second) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanResult(first, second);
            }
        });
    }

    private static boolean isPresent(PackageManager pm, AvAppInfo app) {
        if (app.isFile()) {
            // A file item counts as present while anything exists at its path.
            return app.getPath() != null && new File(app.getPath()).exists();
        }
        try {
            // Flags 0 only asks whether the package is installed; NameNotFoundException means it
            // is not.
            pm.getPackageInfo(app.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
