/*
 * Static facade of the engine: each scan and update entry point first hands the engine parts the
 * context, then passes the work to a thread or to EngineManager. Full scans go through start,
 * which flags any running ScanTask as stopped and makes the new task currentScan under the class
 * lock before its thread starts; the task clears that field itself when it ends. ScanTask gathers
 * installed packages and files, reports the total, then checks each item through ScanHelper and
 * SecurityFacade, looking at its stop flag before every item. The install scan runs apart from
 * this and is never tracked, so StopScan does not reach it.
 */
package com.cyroza.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.engine.config.EngineConfig;
import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.core.action.app.manager.AppActionManager;
import com.cyroza.engine.db.TextDatabase;
import com.cyroza.engine.log.LogReporter;
import com.cyroza.engine.manager.EngineManager;
import com.cyroza.engine.scan.MessageHandler;
import com.cyroza.engine.scan.ScanMonitor;
import com.cyroza.engine.scan.UiHandler;
import com.cyroza.engine.security.AVLA;
import com.cyroza.engine.security.ScanHelper;
import com.cyroza.engine.security.facade.SecurityFacade;
import com.cyroza.engine.threat.ThreatNameParser;
import com.cyroza.engine.ui.AVLNotificationManager;
import com.cyroza.engine.ui.UiHelper;
import com.cyroza.engine.ui.dialog.UpdateDialog;
import com.cyroza.engine.update.UpdateRequest;
import com.cyroza.res.AppResources;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry points of the antivirus engine: scans (installed apps, SD card files, one new package),
 * signature library update, versions. Scans run on their own thread, one at a time; their events
 * reach the listener on the main thread.
 */
public final class AVLEngine {

    /** Scan modes, stored with each verdict so that a later scan of the same mode reuses it. */
    static final int MODE_FAST = 1;
    static final int MODE_DEEP = 2;
    static final int MODE_SDCARD = 3;
    static final int MODE_INSTALL = 4;

    /**
     * null means deep scans fall back to the primary external storage; setSDCard stores a copy, so
     * later changes to the caller's list do not reach it.
     */
    private static List<String> sdCardPaths = null;
    /**
     * Copied into the running task by StopScan, so changing it after a stop does not affect that
     * stop.
     */
    private static boolean stopToResult = true;
    /**
     * Guarded by the AVLEngine class lock: start and StopScan synchronize on the class and
     * finished is a static synchronized method.
     */
    private static ScanTask currentScan = null;

    private AVLEngine() {
    }

    /** Readies the engine with the app context; called once at app start. */
    public static void Init(Context context) {
        // The parts get the context first, then the log reporter is set up and pending logs are
        // sent.
        prepare(context);
        LogReporter.init(context);
        LogReporter.sendPending();
    }

    /** Gives the engine's parts the app context. */
    private static void prepare(Context context) {
        UiHelper.init(context);
        AVLA.getInstance().init(context);
    }

    /** Scans the installed apps. */
    public static int FastScan(Context context, AVLScanListener listener) {
        LogReporter.reportAction(4);
        return start(context, listener, MODE_FAST, true, null);
    }

    /** Scans the installed apps and the files of the SD card (see setSDCard). */
    public static int DeepScanEx(Context context, AVLScanListener listener) {
        LogReporter.reportAction(5);
        List<String> paths = sdCardPaths;
        // An unset or empty list falls back to the external storage root, and only when it is
        // mounted; otherwise paths stays empty and the deep scan covers the apps alone.
        if (paths == null || paths.isEmpty()) {
            paths = new ArrayList<String>();
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                paths.add(Environment.getExternalStorageDirectory().getPath());
            }
        }
        return start(context, listener, MODE_DEEP, true, paths);
    }

    /** Scans the files under the given folders. */
    public static int SDCardScan(Context context, AVLScanListener listener, List<String> paths) {
        LogReporter.reportAction(8);
        // apps is false, so only files are checked; a null list becomes empty, giving a count of 0
        // and an immediate finish.
        return start(context, listener, MODE_SDCARD, false,
                paths == null ? Collections.<String>emptyList() : paths);
    }

    /** The folders the next deep scan covers. */
    public static void setSDCard(List<String> paths) {
        sdCardPaths = paths == null ? null : new ArrayList<String>(paths);
    }

    /** Whether a stopped scan keeps what it found so far for the result screen. */
    public static void setStopToResult(boolean keep) {
        stopToResult = keep;
    }

    /** Stops the running scan after the item in progress; it then reports ScanStop. */
    public static int StopScan(Context context) {
        // Only flags the task; its thread notices before the next item, so the item in progress
        // finishes first. With no scan running nothing happens and 0 is still returned.
        synchronized (AVLEngine.class) {
            if (currentScan != null) {
                LogReporter.reportAction(7);
                currentScan.stopped = true;
                // The keep choice is read at stop time, so the last setStopToResult before
                // StopScan decides it.
                currentScan.keepResults = stopToResult;
            }
        }
        return 0;
    }

    /** Scans one newly installed package. */
    public static int InstallScan(Context context, String packageName, AVLInstallScanListener listener) {
        // Never registered as currentScan, so it can run alongside a full scan and StopScan does
        // not reach it.
        prepare(context);
        LogReporter.reportAction(6);
        // Returns 0 at once; the verdict arrives later through the UiHandler.
        new Thread(new InstallScanTask(context, packageName, new UiHandler(listener)), "avl-install-scan").start();
        return 0;
    }

    /**
     * The view that tells the user about a threat found by the install scan, with uninstall and
     * ignore buttons; null for a clean result.
     */
    public static View getInstallScanView(Context context, Bundle bundle, AVLScanResultCallback callback) {
        // A missing bundle or a level of 0 or below gives no view; level 1 then selects the
        // malware text and any higher level the risky one.
        if (bundle == null || bundle.getInt("level") <= 0) {
            return null;
        }
        AvAppInfo app = new AvAppInfo();
        app.setPackageName(bundle.getString("pkgname"));
        app.setAppName(bundle.getString("appname"));
        app.setPath(bundle.getString("path"));
        app.setVirusName(bundle.getString("virusname"));
        app.setDangerLevel(bundle.getInt("level"));
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.avl_install_scan_view, null);
        ((TextView) view.findViewById(AppResources.ResourceIds.app_name)).setText(app.getAppName());
        ((TextView) view.findViewById(AppResources.ResourceIds.virus_name)).setText(app.getVirusName());
        ((TextView) view.findViewById(AppResources.ResourceIds.virus_behavior)).setText(
                UiHelper.getInstance().getString(app.getDangerLevel() == 1
                        ? AppResources.StringIds.avl_scan_is_black : AppResources.StringIds.avl_scan_is_risky)
                        + " " + ThreatNameParser.getThreatLabel(app.getVirusName()));
        Button uninstall = (Button) view.findViewById(AppResources.ResourceIds.dialog_uninstall_btn);
        Button ignore = (Button) view.findViewById(AppResources.ResourceIds.ignore_btn);
        // One listener serves both buttons and tells them apart by comparing the clicked view with
        // the uninstall button.
        View.OnClickListener click = new InstallViewClickListener(context, app, callback, uninstall);
        uninstall.setOnClickListener(click);
        ignore.setOnClickListener(click);
        return view;
    }

    // ---- update ------------------------------------------------------------------------------

    /** Shows the update dialog, which checks the server and offers the download; false if busy. */
    public static boolean Update(Context context, AVLUpdateCompleteCallback callback) {
        prepare(context);
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.setUpdateCompleteCallback(callback);
        dialog.show();
        // The dialog is already on screen when checkUpdate runs, so it stays shown even when -2
        // comes back and false is returned.
        return dialog.checkUpdate() != -2;
    }

    /** Downloads and installs a newer signature library, if the server has one. */
    public static int Update(AVLUpdateCallback callback) {
        UpdateRequest request = new UpdateRequest();
        request.setUpdateCallback(callback);
        // EngineManager's code is returned unchanged; the outcome arrives through the callback.
        return EngineManager.getInstance().requestUpdate(request);
    }

    /** Asks the server for its versions; false if another update request is running. */
    public static boolean CheckUpdate(AVLUpdateCheckCallBack callback) {
        UpdateRequest request = new UpdateRequest();
        request.setCheckCallback(callback);
        // -2 is the busy code here as in the dialog form of Update.
        return EngineManager.getInstance().requestUpdateCheck(request) != -2;
    }

    public static void StopUpdate() {
        EngineManager.getInstance().cancel();
    }

    public static String GetEngineVersion() {
        return EngineConfig.ENGINE_VERSION;
    }

    public static String GetVirusDatabaseVersion() {
        return AVLA.getInstance().getSigLibVersion();
    }

    public static String GetOpenSDKVersion() {
        return EngineConfig.SDK_VERSION;
    }

    // ---- scans -------------------------------------------------------------------------------

    private static int start(Context context, AVLScanListener listener, int mode, boolean apps,
                             List<String> paths) {
        // A new scan always takes over: the old task is only flagged, so both threads may run
        // briefly, the old one stopping before its next item and reporting to its own listener.
        prepare(context);
        ScanTask task = new ScanTask(context, new MessageHandler(listener), mode, apps, paths);
        synchronized (AVLEngine.class) {
            if (currentScan != null) {
                currentScan.stopped = true;
            }
            currentScan = task;
        }
        new Thread(task, "avl-scan").start();
        return 0;
    }

    static synchronized void finished(ScanTask task) {
        // The identity check keeps an old, stopped task from clearing the entry of the newer scan
        // that replaced it.
        if (currentScan == task) {
            currentScan = null;
        }
    }

    /** Adds the files under path (depth first) to files. */
    static void collectFiles(File path, List<File> files) {
        // A plain file adds itself; anything else recurses into its children.
        if (path.isFile()) {
            files.add(path);
            return;
        }
        // listFiles gives null for unreadable folders and for paths that do not exist, which are
        // then skipped.
        File[] children = path.listFiles();
        if (children != null) {
            for (File child : children) {
                collectFiles(child, files);
            }
        }
    }

    /** Matches a prepared item against the signature library; its threat name or null. */
    static String scanItem(AvAppInfo app) {
        // On a match the threat name is read from app after the scan call.
        return SecurityFacade.scan(app) ? app.getVirusName() : null;
    }

    static final class ScanTask implements Runnable {

        private final Context context;
        private final MessageHandler handler;
        private final int mode;
        private final boolean apps;
        private final List<String> paths;
        /**
         * volatile because StopScan and start set these from other threads while run reads them
         * between items.
         */
        volatile boolean stopped = false;
        volatile boolean keepResults = true;

        ScanTask(Context context, MessageHandler handler, int mode, boolean apps, List<String> paths) {
            // The application context is kept so the scan thread does not hold on to the calling
            // activity.
            this.context = context.getApplicationContext();
            this.handler = handler;
            this.mode = mode;
            this.apps = apps;
            this.paths = paths;
        }

        @Override
        public void run() {
            ScanHelper helper = new ScanHelper(context, handler);
            helper.setScanMode(mode);
            try {
                SecurityFacade.refresh();
                // Read once, so every item of this scan is tagged with the same library version.
                String sigVersion = AVLA.getInstance().getSigLibVersion();
                // The mode number as text is passed with every item as its scan type.
                String scanType = String.valueOf(mode);
                helper.scanStart();
                // A raw list, since its elements are cast to PackageInfo one by one below.
                List packages = apps ? helper.getInstalledPackages() : new ArrayList();
                List<File> files = new ArrayList<File>();
                if (paths != null) {
                    for (String path : paths) {
                        collectFiles(new File(path), files);
                    }
                }
                // The total goes out before any item: 120 packages and 30 files give 150.
                helper.scanCount(packages.size() + files.size());
                for (Object o : packages) {
                    // The flag is checked before each item, never inside one.
                    if (stopped) {
                        stop(helper);
                        return;
                    }
                    PackageInfo pkg = (PackageInfo) o;
                    // A null result sends no verdict for this item, though it was counted in the
                    // total.
                    AvAppInfo app = helper.scanSingleing(pkg, helper.getPackagePath(pkg), sigVersion, scanType);
                    if (app != null) {
                        helper.scanSingleEnd(app, scanItem(app));
                    }
                }
                for (File file : files) {
                    if (stopped) {
                        stop(helper);
                        return;
                    }
                    AvAppInfo app = helper.scanSingleing(null, file.getPath(), sigVersion, scanType);
                    if (app != null) {
                        helper.scanSingleEnd(app, scanItem(app));
                    }
                }
                // Only reached when no stop was seen.
                helper.scanFinished();
            } catch (RuntimeException e) {
                e.printStackTrace();
                // A runtime failure finishes the monitor and tells the listener through onCrash
                // instead of ending with a finish or stop.
                ScanMonitor.getInstance().finish();
                helper.onCrash();
            } finally {
                // Runs on every exit, stop returns included, so currentScan is cleared.
                finished(this);
            }
        }

        private void stop(ScanHelper helper) {
            // keepResults was copied from stopToResult by StopScan; a task flagged only by start
            // keeps its default of true.
            if (keepResults) {
                helper.scanStop();
            } else {
                // The partial verdicts are dropped: only the stop is reported.
                ScanMonitor.getInstance().finish();
                handler.sendEmptyMessage(4);
            }
        }
    }

    static final class InstallScanTask implements Runnable {

        private final Context context;
        private final String packageName;
        private final UiHandler handler;

        InstallScanTask(Context context, String packageName, UiHandler handler) {
            this.context = context.getApplicationContext();
            this.packageName = packageName;
            this.handler = handler;
        }

        @Override
        public void run() {
            ScanHelper helper = new ScanHelper(context);
            helper.setUIHandler(handler);
            helper.setScanMode(MODE_INSTALL);
            PackageInfo pkg = helper.getPackageInfo(packageName);
            // A package that cannot be found ends the task without any event to the listener.
            if (pkg == null) {
                return;
            }
            String sigVersion = AVLA.getInstance().getSigLibVersion();
            // A null app means nothing is checked and no notification appears.
            AvAppInfo app = helper.installStart(pkg, sigVersion, String.valueOf(MODE_INSTALL), null);
            if (app != null) {
                // The notification is shown before the check and updated with the verdict after
                // it.
                AVLNotificationManager notification = new AVLNotificationManager(context);
                notification.showNotify(app.getAppName());
                app.setSigLibVersion(sigVersion);
                String name = scanItem(app);
                helper.installEnd(app, name);
                notification.updateNotify(app);
            }
        }
    }

    /** Uninstall and ignore buttons of the install scan view. */
    static final class InstallViewClickListener implements View.OnClickListener {

        private final Context context;
        private final AvAppInfo app;
        private final AVLScanResultCallback callback;
        private final View uninstallButton;

        InstallViewClickListener(Context context, AvAppInfo app, AVLScanResultCallback callback,
                                 View uninstallButton) {
            this.context = context;
            this.app = app;
            this.callback = callback;
            this.uninstallButton = uninstallButton;
        }

        @Override
        public void onClick(View v) {
            if (v == uninstallButton) {
                // A null callback or one returning false falls back to the engine's own uninstall.
                boolean handled = callback != null
                        && callback.doUninstall(app.getPath(), app.getPackageName(), app.getAppName());
                if (!handled) {
                    AppActionManager.startUninstall(context, app);
                }
            } else {
                // The app goes on the white list before the host is told of the ignore.
                new TextDatabase(context).addWhiteList(app);
                if (callback != null) {
                    callback.doIgnore();
                }
            }
        }
    }
}
