/*
 * Finds reclaimable storage and keeps the results in this object's fields. scanInstalledPackages
 * asks the package manager, through a reflected hidden method, for each app's sizes, and
 * clearCache asks it to free storage. scanJunkFiles and scanBigFiles reset their lists and then
 * walk external storage on a new thread: files are sorted into cache, thumbnail, log, empty and
 * APK groups, or large media and archives are collected, and orphaned Android/data folders are
 * found. The walks stop early once scanThread is null, which is what stopScan sets. The listener
 * gets onProgress when totalSize has changed since the last report, and onNoChange otherwise.
 */
package com.brinedor.phonecleaner.junkclean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.model.ApkInfo;
import com.brinedor.phonecleaner.model.BigFileInfo;
import com.brinedor.phonecleaner.model.SystemCacheInfo;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class CacheCleanUtils {

    /**
     * Running byte total of everything found. Both scan entry points reset it, scanDirectory and
     * scanAndroidDataDirs add to it, and it is compared with lastReportedSize to choose the
     * listener callback.
     */
    long totalSize;
    /**
     * Set to zero by the scans and by onCleanOver. getTotalSize adds it only under an API and size
     * condition.
     */
    long dataSize;
    /**
     * Volatile so that a null written by stopScan on another thread is seen by the scanning loops,
     * which return as soon as they read null.
     */
    volatile Thread scanThread;
    /**
     * Thread CPU time of the last throttled callback in scanDirectory.
     */
    long lastCallbackTime;
    ScanListener scanListener;
    List<File> androidDirs;
    ArrayList<CacheAppInfo> cacheAppInfos;
    /**
     * scanDirectory recurses only while depth < 5, so a call at depth 5 still lists its own
     * children but goes no deeper.
     */
    private final int maxDepth = 5;
    private List<BigFileInfo> bigFiles;
    private ArrayList<File> logFiles;
    private ArrayList<File> emptyFiles;
    private ArrayList<ApkInfo> apkInfos;
    private ArrayList<File> thumbnailDirs;
    private ArrayList<File> cacheDirs;
    private long lastReportedSize;
    private long cacheSize;
    private long logSize;
    private long thumbnailSize;
    /**
     * Last package name or file path handled, exposed through getCurrentPath.
     */
    private String currentPath = null;
    /**
     * Reflected Method handles are looked up on first use and reused on later calls.
     */
    private Method getPackageSizeInfoMethod;
    private Method freeStorageMethod;
    private long androidDataSize;
    List<ApplicationInfo> installedApps = null;
    public List<SystemCacheInfo> systemCacheInfos = null;

    Context context;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes. A file qualifies only if it is strictly larger than
     * this.
     */
    private static int BIG_FILE_THRESHOLD = 10 * 1024 * 1024;//1M = 1024*1024

    public CacheCleanUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns null if the hidden method is missing or the scan is stopped. Otherwise it returns
     * cacheAppInfos, which this method itself never adds to. Each app's sizes go to a new
     * CacheStatsObserver bound to this object.
     */
    public ArrayList<CacheAppInfo> scanInstalledPackages() {

        totalSize = 0L;
        dataSize = 0L;

        cacheAppInfos = new ArrayList<>();
        systemCacheInfos = new ArrayList<>();

        try {
            if (getPackageSizeInfoMethod == null)
                getPackageSizeInfoMethod = context.getPackageManager().getClass().getMethod("getPackageSizeInfo"
                        , String.class, IPackageStatsObserver.class);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }

        try {
            // Serializes this query with any other code that locks the same class object.
            synchronized (PhoneCleanerApplication.class) {
                installedApps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            }
        } catch (Exception e) {
            // On failure installedApps keeps its earlier value: null on the first call, or the
            // list from a previous call.
            e.printStackTrace();
        }

        try {
            if (installedApps != null && installedApps.size() > 0) {
                for (ApplicationInfo info : installedApps) {
                    // Checked before each package, so a stop between packages yields null rather
                    // than a partial list.
                    if (scanThread == null) {
                        return null;
                    }
                    getPackageSizeInfoMethod.invoke(context.getPackageManager(),
                            info.packageName,
                            new CacheStatsObserver(this));

                    currentPath = info.packageName;
                    if (scanListener != null) {
                        if (lastReportedSize != totalSize) {
                            scanListener.onProgress();
                        } else {
                            scanListener.onNoChange();
                        }
                    }
                    // Updated in both branches, so each package is compared only with the one
                    // before it.
                    lastReportedSize = totalSize;
                    // Paces the loop at 30 ms or more per package, so 100 packages take at least 3
                    // s.
                    SystemClock.sleep(30);
                }
            }

        } catch (InvocationTargetException e) {
            // Because the try wraps the whole loop, a failure ends the scan and the list is
            // returned as it stands.
            e.printStackTrace();
            logException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return cacheAppInfos;
    }

    private void logException(Exception e) {
        if (e instanceof InvocationTargetException) {
            Throwable targetException = ((InvocationTargetException) e).getTargetException();
            if (targetException != null) {
                targetException.getMessage();
            }
        } else {
            e.getMessage();
        }
    }

    /**
     * Reflectively calls freeStorageAndNotify and blocks the calling thread on a one-count latch
     * handed to CacheDeleteObserver. It returns when that latch reaches zero, when the wait is
     * interrupted, or at once if the method is missing.
     */
    public void clearCache() {

        try {
            if (freeStorageMethod == null)
                freeStorageMethod = context.getPackageManager().getClass().getMethod("freeStorageAndNotify",
                        long.class,
                        IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return;
        }

        CountDownLatch latch = new CountDownLatch(1);

        StatFs fs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // The cast makes the multiply 64-bit: 4,000,000 blocks × 4096 bytes = 16,384,000,000,
        // which would overflow int. The request equals the whole data partition's capacity.
        long sizelong = (long) fs.getBlockCount() * fs.getBlockSize();

        try {
            freeStorageMethod.invoke(context.getPackageManager(), sizelong, new CacheDeleteObserver(this, latch));
            // If invoke throws, await is skipped, so this path cannot hang.
            latch.await();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
        } catch (InterruptedException e) {
        }
    }


    public void scanBigFiles() {
        String startDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The list is replaced before the thread starts, so getBigFiles returns the new, initially
        // empty list while the task runs.
        bigFiles = new ArrayList<>();
        new Thread(new CacheClearTask(this, startDir)).start();
    }


    public void scanJunkFiles() {
        String startDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Every list and counter is reset before the thread starts, so no earlier results mix into
        // this scan.
        logFiles = new ArrayList<>();
        emptyFiles = new ArrayList<>();
        thumbnailDirs = new ArrayList<>();
        cacheDirs = new ArrayList<>();
        apkInfos = new ArrayList<>();
        androidDirs = new ArrayList<>();

        totalSize = 0L;
        dataSize = 0L;
        cacheSize = 0L;
        thumbnailSize = 0L;
        logSize = 0L;
        androidDataSize = 0L;

        //开启线程去扫描,避免阻塞UI
        new CacheScanThread(this, startDir).start();
    }

    public void stopScan() {
        // Cooperative stop: scans notice it only at their next check, between packages or between
        // directory entries.
        scanThread = null;
    }

    public String getCurrentPath() {
        return currentPath;
    }


    /**
     * 扫描大文件
     */
    public void collectBigFiles(String parentDir) {
        // A directory is entered only if its total size exceeds the threshold, because a smaller
        // one cannot hold a file above it. listFiles is null for unreadable paths, which are
        // skipped. Only APK, ZIP, audio and video files are kept, matched by lower-cased
        // extension.
        File[] listfiles = new File(parentDir).listFiles();
        if (listfiles != null) {
            for (File file : listfiles) {
                if (file.isDirectory()) {
                    if (FileUtils.getFolderSize(file) > BIG_FILE_THRESHOLD) {
                        collectBigFiles(file.getAbsolutePath());
                    }
                } else {

                    if (file.length() > BIG_FILE_THRESHOLD) {
                        BigFileInfo bigFileInfo = new BigFileInfo();

                        if (file.getName().toLowerCase().endsWith(".apk")) {
                            ApkInfo info = PackageQueryUtils.getApkInfo(context, file);
                            bigFileInfo.setTitle(info.appName);
                            bigFileInfo.setIcon(info.icon);
                            bigFileInfo.setPath(file.getAbsolutePath());
                            // For APKs the size comes from getApkInfo rather than file.length().
                            bigFileInfo.setSize(info.size);
                            bigFiles.add(bigFileInfo);
                        } else if (file.getName().toLowerCase().endsWith(".zip")) {
                            bigFileInfo.setTitle(file.getName());
                            bigFileInfo.setPath(file.getAbsolutePath());
                            bigFileInfo.setSize(file.length());
                            bigFiles.add(bigFileInfo);
                        } else if (isAudioFile(file)) {
                            bigFileInfo.setTitle(file.getName());
                            bigFileInfo.setPath(file.getAbsolutePath());
                            bigFileInfo.setSize(file.length());
                            bigFiles.add(bigFileInfo);
                        } else if (isVideoFile(file)) {
                            bigFileInfo.setTitle(file.getName());
                            bigFileInfo.setPath(file.getAbsolutePath());
                            bigFileInfo.setSize(file.length());
                            bigFiles.add(bigFileInfo);
                        }
                    }
                }
            }
        }
    }


    /**
     * Classifies each entry of dirPath, and the first matching rule wins. Directories under a path
     * containing "Android/data" are skipped. Cache, thumbnail and log directories are counted
     * whole and not entered. Other directories are recursed into below maxDepth.
     */
    public void scanDirectory(String dirPath, int depth) {
        if (scanThread == null)
            return;

        File parentDir = new File(dirPath);
        File[] childrenFiles = parentDir.listFiles();
        if (childrenFiles != null) {

            // An empty directory goes into emptyFiles, adds nothing to the totals, and ends this
            // call.
            if (childrenFiles.length == 0) {
                emptyFiles.add(parentDir);
                return;
            }

            for (File item : childrenFiles) {
                if (scanThread == null)
                    return;

                if (item.isDirectory()) {
                    // Not counted here. scanAndroidDataDirs examines the children of Android/data
                    // separately.
                    if (item.getAbsolutePath().contains("Android/data")) {
                        continue;
                    }
                    // The continue skips recursion, so a directory's bytes are counted once. For
                    // example, app/cache/logs counts as cache and is never tested as a log
                    // directory.
                    if (isCacheDir(item)) {
                        cacheDirs.add(item);
                        long folderSize = FileUtils.getFolderSize(item);
                        totalSize += folderSize;
                        cacheSize += folderSize;
                        continue;
                    }
                    if (isThumbnailDir(item)) {
                        thumbnailDirs.add(item);
                        long folderSize = FileUtils.getFolderSize(item);
                        totalSize += folderSize;
                        thumbnailSize += folderSize;
                        continue;
                    }
                    if (isLogFile(item)) {
                        logFiles.add(item);
                        long folderSize = FileUtils.getFolderSize(item);
                        totalSize += folderSize;
                        logSize += folderSize;
                        continue;
                    }

                    if (depth < maxDepth) {
                        scanDirectory(item.getAbsolutePath(), depth + 1);
                    }

                } else {

                    long fileSize = item.length();

                    // File tests run in order: log, thumbnail, zero length, cache, then ".apk". A
                    // file named "cache.log" therefore counts as a log, not as cache.
                    if (isLogFile(item)) {
                        logFiles.add(item);
                        totalSize += fileSize;
                        logSize += fileSize;

                    } else if (isThumbnailDir(item)) {
                        thumbnailDirs.add(item);
                        totalSize += fileSize;
                        thumbnailSize += fileSize;

                    } else if (item.length() == 0) {
                        emptyFiles.add(item);
                        totalSize += item.length();

                    } else if (isCacheDir(item)) {
                        cacheDirs.add(item);
                        totalSize += fileSize;
                        cacheSize += fileSize;

                    } else if (item.getName().contains(".apk")) {
                        ApkInfo apkInfo = PackageQueryUtils.getApkInfo(context, item);
                        apkInfos.add(apkInfo);
                        totalSize += apkInfo.size;

                    }
                }

                currentPath = item.getAbsolutePath();
                // Throttles callbacks to more than 30 ms of this thread's CPU time since the last
                // one. Time blocked on I/O is not counted by currentThreadTimeMillis.
                // lastReportedSize moves only when onProgress fires.
                if (scanListener != null && SystemClock.currentThreadTimeMillis() - lastCallbackTime > 30) {//控制进度回调
                    lastCallbackTime = SystemClock.currentThreadTimeMillis();
                    if (lastReportedSize != totalSize) {
                        this.scanListener.onProgress();
                        lastReportedSize = totalSize;
                    } else {
                        this.scanListener.onNoChange();
                    }

                }
            }
        }
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    public long getLogSize() {
        return logSize;
    }

    public long getThumbnailSize() {
        return thumbnailSize;
    }

    /** System caches were cleaned through the accessibility service: nothing of them is left. */
    public void onCleanOver() {
        dataSize = 0L;
    }

    public long getAndroidDataSize() {
        return androidDataSize;
    }

    public void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    /**
     * dataSize is added only on Android 6.0 (API 23) or later and when it exceeds 20,971,520
     * bytes. For example, totalSize 5 MB and dataSize 30 MB gives 35 MB, while dataSize 15 MB
     * gives 5 MB.
     */
    public long getTotalSize() {
        long size = totalSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dataSize > 20 * 1024 * 1024) {
            size += dataSize;
        }
        return size;
    }

    /**
     * The getters return the fields themselves, so they are null before their scan starts and may
     * still be growing while it runs.
     */
    public List<BigFileInfo> getBigFiles() {
        return bigFiles;
    }

    public List<File> getCacheDirs() {
        return cacheDirs;
    }


    public List<CacheAppInfo> getCacheAppInfos() {
        return cacheAppInfos;
    }

    public List<File> getLogFiles() {
        return logFiles;
    }

    public List<File> getThumbnailDirs() {
        return thumbnailDirs;
    }


    public List<ApkInfo> getApkInfos() {
        return apkInfos;
    }

    public List<File> getAndroidDirs() {
        return androidDirs;
    }

    /**
     * Substring match on the name, case-sensitive for "Cache" and "cache", so "CACHE" does not
     * match. It is also applied to plain files.
     */
    public boolean isCacheDir(File dir) {
        String dirName = dir.getName();
        return dirName.contains("Cache") ||
                dirName.contains("cache") ||
                dirName.contains(".temp") ||
                dirName.contains(".Temp");
    }

    /**
     * Directories need one of four exact names. Files match on a substring, so "app_log.txt"
     * matches through "_log".
     */
    public boolean isLogFile(File dir) {
        if (dir.isDirectory()) {

            return TextUtils.equals(dir.getName(), "log") ||
                    TextUtils.equals(dir.getName(), ".log") ||
                    TextUtils.equals(dir.getName(), "logs") ||
                    TextUtils.equals(dir.getName(), "_log");

        } else {
            return dir.getName().contains(".log") ||
                    dir.getName().contains("log.txt") ||
                    dir.getName().contains("_log") ||
                    dir.getName().contains("logs");
        }
    }

    /**
     * Requires a directory, so it returns false for every plain file.
     */
    public boolean isThumbnailDir(File dir) {
        return dir.isDirectory() && (TextUtils.equals(dir.getName(), ".thumbnails") ||
                TextUtils.equals(dir.getName(), ".prenew"));
    }

    public boolean isAudioFile(File dir) {
        // The name is lower-cased first, so "SONG.MP3" matches ".mp3".
        String name = dir.getName().toLowerCase();
        return name.endsWith(".mp3") ||
                name.endsWith(".mav") ||
                name.endsWith(".ram") ||
                name.endsWith(".au") ||
                name.endsWith(".aac") ||
                name.endsWith(".aif") ||
                name.endsWith(".wma") ||
                name.endsWith(".mmf") ||
                name.endsWith(".amr") ||
                name.endsWith(".flac");
    }

    public boolean isVideoFile(File dir) {
        // Same lower-cased suffix test as isAudioFile, against the video extensions.
        String name = dir.getName().toLowerCase();
        return name.endsWith(".mp4") ||
                name.endsWith(".avi") ||
                name.endsWith(".rmvb") ||
                name.endsWith(".asf") ||
                name.endsWith(".rm") ||
                name.endsWith(".divx") ||
                name.endsWith(".mpg") ||
                name.endsWith(".mpge") ||
                name.endsWith(".mpe") ||
                name.endsWith(".wmv") ||
                name.endsWith(".mkv") ||
                name.endsWith(".vob");
    }

    /**
     * Picks children of external Android/data whose names start with "com." and match no installed
     * package name, and adds their sizes to totalSize and androidDataSize. If the installed-name
     * list is null, no folder is picked. It fires onProgress per picked folder and onNoChange per
     * skipped one, and it returns a new list without filling androidDirs.
     */
    public List<File> scanAndroidDataDirs() {
        String androiddata = Environment.getExternalStorageDirectory() + "/Android/data";

        List<String> installedPackageNames = PackageQueryUtils.getInstalledPackageNames(context);
        List<File> androidDataDirs = new ArrayList<>();

        File file = new File(androiddata);
        File[] childrenDirs = file.listFiles();
        if (childrenDirs != null && childrenDirs.length > 0) {
            for (File childrenDir : childrenDirs) {

                String dirName = childrenDir.getName();
                if (installedPackageNames != null && dirName != null
                        && !installedPackageNames.contains(dirName)
                        && !dirName.startsWith(".")
                        && dirName.startsWith("com.")) {

                    androidDataDirs.add(childrenDir);

                    long folderSize = FileUtils.getFolderSize(childrenDir);
                    totalSize += folderSize;
                    androidDataSize += folderSize;
                    scanListener.onProgress();
                } else {
                    scanListener.onNoChange();
                }
            }


        }
        return androidDataDirs;
    }

    /**
     * Progress callbacks are fired on the scanning thread, not the thread that set the listener.
     */
    public interface ScanListener {
        void onProgress();

        void onNoChange();

        void onComplete();
    }
}
