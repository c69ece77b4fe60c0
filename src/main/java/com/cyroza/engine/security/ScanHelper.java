/*
 * Drives one scan session over installed packages and files and reports progress as numbered
 * messages. scanStart must run first: it starts the shared ScanMonitor, loads the whitelist and
 * the results stored for the current signature library version, and builds the matcher. For each
 * item the caller calls scanSingleing, which settles the item from the whitelist, a lookup result
 * or a stored result, or returns it for a real scan whose outcome goes to scanSingleEnd.
 * scanFinished or scanStop then saves results and threats and finishes the monitor; installStart
 * and installEnd handle one newly installed package through the UI handler.
 */
package com.cyroza.engine.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;

import com.cyroza.engine.base.device.DeviceState;
import com.cyroza.engine.base.virus.VirusFamilyUtils;
import com.cyroza.engine.config.EngineConfig;
import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.db.TextDatabase;
import com.cyroza.engine.scan.AppInfoFactory;
import com.cyroza.engine.scan.MessageHandler;
import com.cyroza.engine.scan.ResultMatcher;
import com.cyroza.engine.scan.ScanMonitor;
import com.cyroza.engine.scan.UiHandler;
import com.cyroza.engine.scan.lookup.ApkScanner;
import com.cyroza.engine.scan.lookup.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScanHelper {
    private Context context = null;

    private MessageHandler messageHandler = null;

    /**
     * Apps judged dangerous (level above zero) in this session. scanStart clears this list and
     * collectDuplicates saves it.
     */
    private List<AvAppInfo> threats = new ArrayList<AvAppInfo>();

    private ResultMatcher matcher;

    private String sigLibVersion;

    private final ScanCallback callback;

    private List whiteList;
    private HashMap signatureMap;

    /**
     * Apps whose results are to be stored. saveResults writes them at the end of a session and
     * scanStart clears them.
     */
    private List<AvAppInfo> results = new ArrayList<AvAppInfo>();

    private UiHandler uiHandler = null;

    private ApkScanner apkScanner;

    /**
     * Source paths of every package seen by getInstalledPackages, including those the ignore flag
     * leaves out. The list is only emptied in collectDuplicates, so repeated calls append the
     * paths again.
     */
    private List scanPaths;

    /**
     * Stored with each app and compared with a stored result's mode to decide whether that result
     * can be reused. It stays -1 until setScanMode is called.
     */
    private int scanMode = -1;

    /**
     * Bit mask tested against ApplicationInfo.flags. Packages with any of these bits set are left
     * out of getInstalledPackages' result; zero keeps all of them.
     */
    private int ignoreFlag = 0;

    public ScanHelper(Context context) {
        init(context);
        this.callback = null;
    }

    public ScanHelper(Context context, MessageHandler handler) {
        this.messageHandler = handler;
        init(context);
        this.callback = null;
    }

    public ScanHelper(Context context, MessageHandler handler,
            ScanCallback callback) {
        this.messageHandler = handler;
        init(context);
        // callback is final, so each constructor assigns it once. When it is null, danger levels
        // come from VirusFamilyUtils and scanning is never disabled by a callback.
        this.callback = callback;
    }

    public ScanHelper(Context context, ScanCallback callback) {
        init(context);
        this.callback = callback;
    }

    /**
     * Runs at the end of a session. After filling threats from the monitor's apps, it empties the
     * whitelist, stored results and scan paths, so scanStart must have set whiteList and
     * signatureMap first. It then saves the threats and the signature version and finishes the
     * shared monitor.
     */
    private void collectDuplicates() {
        CopyOnWriteArrayList<AvAppInfo> scannedApps = ScanMonitor.getInstance().getScannedApps();
        if (scannedApps != null && scannedApps.size() > 0) {
            for (AvAppInfo thisone : scannedApps) {
                String name = thisone.getPackageName();
                if (name == null) {
                    continue;
                }
                for (AvAppInfo anotherone : scannedApps) {
                    String aName = anotherone.getPackageName();
                    if (!TextUtils.equals(aName, name)) {
                        this.threats.add(anotherone);
                    }
                }
            }
        }
        whiteList.clear();
        signatureMap.clear();
        scanPaths.clear();
        TextDatabase dbHelper = new TextDatabase(context);
        dbHelper.saveThreats(threats);
        dbHelper.saveSigLibVersion(sigLibVersion);
        ScanMonitor.getInstance().finish();
    }

    private void sendMessage(int what, int arg1, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        // -10086 means no argument: arg1 then keeps the value Message.obtain gives it, and a null
        // obj is likewise left unset. Without a message handler, nothing is sent.
        if (arg1 != -10086) {
            msg.arg1 = arg1;
        }
        if (obj != null) {
            msg.obj = obj;
        }
        if (this.messageHandler != null) {
            this.messageHandler.sendMessage(msg);
        }
    }

    private void init(Context context) {
        // The application context is kept so the helper does not hold on to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
        this.scanPaths = new ArrayList<String>();
    }

    private void saveResults() {
        TextDatabase dbHelper = new TextDatabase(this.context);
        dbHelper.saveResults(results);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List getInstalledPackages() {
        List packages = null;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks only for basic package info, which is enough for
            // applicationInfo.sourceDir.
            packages = pm.getInstalledPackages(0);
            int flag = ignoreFlag;
            List<PackageInfo> os = null;
            if (packages != null) {
                os = new ArrayList<PackageInfo>();
                for (PackageInfo pkginfo : (List<PackageInfo>) packages) {
                    ApplicationInfo appInfo = pkginfo.applicationInfo;
                    this.scanPaths.add(appInfo.sourceDir);
                    // A package is kept when none of the ignore bits are set. With ignoreFlag 1
                    // (FLAG_SYSTEM), an app whose flags include bit 1 gives 1 and is skipped,
                    // while flags 0 gives 0 and is kept.
                    if ((appInfo.flags & flag) <= 0) {
                        os.add(pkginfo);
                    }
                }
            }
            // The lookup scanner gets every collected path, filtered or not, and must be prepared
            // here for scanSingleing to query it later. Without this call apkScanner stays null
            // and no lookup happens.
            if (EngineConfig.isLookupEnabled()) {
                apkScanner = new ApkScanner(context, scanPaths);
                apkScanner.prepare();
            }
            // With no ignore bits, the package manager's full list is returned unchanged.
            if (ignoreFlag != 0) {
                packages = os;
            }
        }
        return packages;
    }

    public PackageInfo getPackageInfo(String pkgname) {
        PackageInfo pkg = null;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                // An unknown package name prints the exception and leaves the result null.
                pkg = pm.getPackageInfo(pkgname, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkg;
    }

    public String getPackagePath(PackageInfo pkgInfo) {
        String apkPath = null;
        if (pkgInfo != null) {
            apkPath = pkgInfo.applicationInfo.sourceDir;
        }
        return apkPath;
    }

    public List getScanPaths() {
        return this.scanPaths;
    }

    public void installEnd(AvAppInfo app, String result) {
        // Nothing happens without a UI handler. The danger level comes from the callback when one
        // is set, otherwise from the result name. The app is saved, sent to the UI as what 5, and
        // added to the monitor only while the monitor is active.
        if (uiHandler != null) {
            app.setVirusName(result);
            int level = 0;
            if (callback == null) {
                level = VirusFamilyUtils.getLevel(result);
            } else {
                level = callback.getLevel();
            }
            app.setDangerLevel(level);
            TextDatabase dbHelper = new TextDatabase(context);
            dbHelper.saveApp(app);
            Message message = Message.obtain();
            message.what = 5;
            message.obj = app;
            uiHandler.sendMessage(message);
            ScanMonitor taskMonitor = ScanMonitor.getInstance();
            if (taskMonitor.isActive()) {
                taskMonitor.addApp(app);
            }
        }

    }

    public AvAppInfo installStart(PackageInfo pkgInfo, String sigVersion,
            String version, String reserved) {
        // uiHandler must be set before this call, because the messages below are sent without a
        // null check.
        PackageManager pm = context.getPackageManager();
        AvAppInfo app = AppInfoFactory.create(pkgInfo, pm);
        // The do/while(false) only lets a null app skip straight to the return.
        do {
            if (app == null) {
                break;
            }
            app.setVersionInfo(version);
            app.setExtraInfo(reserved);
            Message message = Message.obtain();
            message.what = 4;
            message.obj = app;
            uiHandler.sendMessage(message);
            TextDatabase dbHelper = new TextDatabase(context);
            // The whitelist is read again from the database on each install and replaces the one
            // scanStart loaded. A whitelisted package is reported as done with level 0, and null
            // is returned so the caller does not scan it.
            whiteList = dbHelper.getWhiteList();
            if (whiteList.contains(app.getPackageName())) {
                message = Message.obtain();
                message.what = 5;
                app.setDangerLevel(0);
                message.obj = app;
                uiHandler.sendMessage(message);
                app = null;
            }
        } while (false);
        return app;
    }

    public void onCrash() {
        sendMessage(6, -10086, null);
    }

    public void scanCount(int count) {
        sendMessage(1, count, null);
    }

    public void scanFinished() {
        saveResults();
        collectDuplicates();
        sendMessage(5, -10086, null);
    }

    public void scanSingleEnd(AvAppInfo app, String sigId) {
        // Names beginning with "White" are not stored as the virus name, but the level is still
        // computed from sigId.
        if (sigId != null && !sigId.startsWith("White")) {
            app.setVirusName(sigId);
        }
        int level = 0;
        if (callback == null) {
            level = VirusFamilyUtils.getLevel(sigId);
        } else {
            level = callback.getLevel();
        }
        app.setDangerLevel(level);
        // Only dangerous apps go to threats. Every app is reported as what 3, and results only
        // gets apps whose shouldSave is true.
        if (level > 0) {
            threats.add(app);
        }
        sendMessage(3, -10086, app);
        if (app.shouldSave()) {
            results.add(app);
        }
    }

    /**
     * Returns the app when it needs a real scan (needScan true), and null when it was settled
     * here, in which case it has already been reported as what 3. scanStart must run first,
     * because the matcher is built there.
     */
    public AvAppInfo scanSingleing(PackageInfo pkgInfo, String path,
            String sigVersion, String scanType) {
        AvAppInfo app = null;
        int needUpdate = 0;
        // With package info the key is the package name; without it the item is a plain file and
        // its path is the key. In both cases the item is announced as what 7 before any check.
        if (path != null) {
            String packagePath = null;
            if (pkgInfo != null) {
                PackageManager pm = context.getPackageManager();
                app = AppInfoFactory.create(pkgInfo, pm);
                if (app != null) {
                    packagePath = app.getPackageName();
                    sendMessage(7, -10086, app);
                }
            } else if (path != null) {
                packagePath = path;
                app = new AvAppInfo();
                app.setPath(path);
                app.setFileOnly(true);
                sendMessage(7, -10086, app);
            }
            if (app != null) {
                app.setVersionInfo(sigVersion);
                app.setExtraInfo(scanType);
                app.setSigLibVersion(sigLibVersion);
                app.setScanMode(scanMode);
                boolean enableScan = true;
                // A callback that disables scanning ends the item here: it is reported unscanned
                // and null is returned.
                if (callback != null) {
                    enableScan = callback.isScanEnabled();
                    if (!enableScan) {
                        app.setNeedScan(false);
                        this.sendMessage(3, -10086, app);
                        app = null;
                    }
                }
                if (enableScan) {
                    boolean isWhite = false;
                    // Whitelist entries are matched against the package name for apps and against
                    // the path for plain files.
                    if (packagePath != null && whiteList != null) {
                        isWhite = whiteList.contains(packagePath);
                    }
                    if (isWhite) {
                        app.setNeedScan(false);
                        sendMessage(3, -10086, app);
                        app = null;
                    } else {
                        String realPath = app.getHash();

                        boolean isDup = false;
                        // A stored result for the same app from an earlier session marks this one
                        // as a duplicate.
                        AvAppInfo matchedApp = matcher.match(app);
                        if (matchedApp != null) {
                            isDup = true;
                        }
                        Result r = null;
                        // The lookup runs only when it is enabled, the device is ready and
                        // getInstalledPackages has prepared the scanner. It is keyed by the app's
                        // hash.
                        if (EngineConfig.isLookupEnabled()) {
                            if (DeviceState.isReady(context)) {
                                if (apkScanner != null) {
                                    r = apkScanner.query(realPath);
                                }
                            }
                        }
                        // A lookup name settles the item. An empty name is still stored as the
                        // virus name, but its level is computed from null. Only results not
                        // already stored are added to results.
                        if (r != null && r.name != null) {
                            String name = r.name;
                            if (name.length() == 0) {
                                name = null;
                            }
                            long time = System.currentTimeMillis();
                            app.setVirusName(r.name);
                            int level = VirusFamilyUtils.getLevel(name);
                            app.setDangerLevel(level);
                            app.setLookupResult(r.name);
                            app.setScanTime(time);
                            app.setNeedScan(false);
                            if (!r.stored) {
                                app.setDuplicate(isDup);
                                results.add(app);
                            }
                            needUpdate = 0;
                        } else if (matchedApp != null) {
                            int newMode = this.scanMode;
                            String oldPackageName = matchedApp.getHash();
                            String newPackageName = app.getHash();
                            // Stored and new hashes are compared ignoring case. When the stored
                            // hash is empty, both sides switch to their fallback hash.
                            if (oldPackageName == null
                                    || oldPackageName.length() == 0) {
                                oldPackageName = matchedApp.getFallbackHash();
                                newPackageName = app.getFallbackHash();
                            }
                            if (newPackageName != null
                                    && newPackageName
                                            .equalsIgnoreCase(oldPackageName)) {
                                // a stored result is reused if its scan mode matches
                                // or it was made in mode 18932859
                                int oldMode = matchedApp.getScanMode();
                                if (newMode == oldMode
                                        || oldMode == 18932859) {
                                    app.setVirusName(matchedApp.getVirusName());
                                    app.setNeedScan(false);
                                    needUpdate = 1;
                                } else {
                                    app.setNeedScan(true);
                                    needUpdate = 0;
                                }
                            } else {
                                app.setNeedScan(true);
                                needUpdate = 0;
                            }
                            // needUpdate is inverted here: 1 (stored result reusable) becomes 0
                            // (settled from the cache), and 0 becomes 1 (needs scanning). For
                            // example, equal hashes with modes 3 and 3 give 1, so the stored virus
                            // name and its level are copied and null is returned. Different hashes
                            // give 0, so the app is returned for scanning.
                            if (needUpdate != 0) {
                                needUpdate = 0;
                                app.setNeedScan(false);
                                String threatId = matchedApp.getVirusName();
                                app.setVirusName(threatId);
                                int level = VirusFamilyUtils.getLevel(threatId);
                                app.setDangerLevel(level);
                            } else {
                                app.setNeedScan(true);
                                app.setDuplicate(isDup);
                                needUpdate = 1;
                            }

                        } else {
                            // With no lookup name and no stored result, the app must be scanned.
                            app.setDuplicate(isDup);
                            needUpdate = 1;
                        }
                        // 0 means the item is settled: dangerous apps go to threats and the item
                        // is reported. Otherwise the app goes back to the caller with needScan
                        // true.
                        if (needUpdate == 0) {
                            app.setNeedScan(false);
                            if (app.getDangerLevel() > 0) {
                                threats.add(app);
                            }
                            sendMessage(3, -10086, app);
                            app = null;
                        } else {
                            app.setNeedScan(true);
                        }
                    }
                }
            }
        }
        return app;
    }

    /**
     * The signature version must be read before stored results are loaded, because only results
     * for that version are matched. Clearing results and threats lets the same helper run another
     * session.
     */
    public void scanStart() {
        sendMessage(0, -10086, null);
        ScanMonitor taskMonitor = ScanMonitor.getInstance();
        taskMonitor.start();
        this.sigLibVersion = AVLA.getInstance().getSigLibVersion();
        TextDatabase dbHelper = new TextDatabase(context);
        whiteList = dbHelper.getWhiteList();
        signatureMap = dbHelper.loadResults(this.sigLibVersion);
        matcher = new ResultMatcher(signatureMap);
        results.clear();
        threats.clear();
    }

    /**
     * Saves the same way as scanFinished; only the message differs, what 4 here against what 5
     * there.
     */
    public void scanStop() {
        saveResults();
        collectDuplicates();
        sendMessage(4, -10086, null);
    }

    public void setIgnoreFlag(final int flag) {
        this.ignoreFlag = flag;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public void setUIHandler(UiHandler handler) {
        this.uiHandler = handler;
    }
}
