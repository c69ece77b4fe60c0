/*
 * A mutable value object passed between the scanner, TextDatabase and the screens. TextDatabase
 * fills one from a row and writes one back through its getters. hash and fallbackHash are computed
 * from the file at path on first read and then cached. getKey gives the identity used as the
 * primary key in every item table, and shouldSave decides whether a verdict goes to the result
 * table.
 */
package com.cyroza.engine.content;

import android.graphics.Bitmap;

import com.cyroza.engine.security.AVLA;

import java.io.File;

/**
 * One scanned item: an installed app (package name set) or a bare file (fileOnly). It carries the
 * verdict (virus name and danger level 0 clean, 1 malware, 2 risky) and what is needed to reuse a
 * stored verdict (hash, scan mode, signature library version).
 */
public class AvAppInfo {

    private String packageName;
    private String appName;
    private String path;
    private String versionName;
    private boolean fileOnly;
    private boolean systemApp;
    private boolean official;
    private String virusName;
    /**
     * ScanManager lists level 1 as malware and any other nonzero level as risky.
     */
    private int dangerLevel;
    private String hash;
    private String fallbackHash;
    private String versionInfo;
    private String extraInfo;
    /**
     * TextDatabase.loadResults matches on this value, so a verdict made with another library
     * version is not reused.
     */
    private String sigLibVersion;
    /**
     * -1 means no scan mode has been recorded yet.
     */
    private int scanMode = -1;
    /**
     * New objects start as needing a scan; TextDatabase.readItems sets this to false for items
     * read back.
     */
    private boolean needScan = true;
    private boolean duplicate;
    private String lookupResult;
    private long scanTime;
    private String description;
    private Bitmap icon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** The app label; for a bare file, its file name. */
    public String getAppName() {
        // Only bare files fall back to the file name. An app with no label stays null, so
        // LoadingManager fetches its label from the package manager. Example: a file at
        // "/sdcard/a.apk" with no name gives "a.apk".
        if (appName == null && path != null && fileOnly) {
            return new File(path).getName();
        }
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** APK path of an app, or the path of a file. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isFile() {
        return fileOnly;
    }

    public void setFileOnly(boolean fileOnly) {
        this.fileOnly = fileOnly;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public String getVirusName() {
        return virusName;
    }

    public void setVirusName(String virusName) {
        this.virusName = virusName;
    }

    public int getDangerLevel() {
        return dangerLevel;
    }

    public void setDangerLevel(int dangerLevel) {
        this.dangerLevel = dangerLevel;
    }

    /** MD5 of the file at path, computed on first use; null when there is no readable file. */
    public String getHash() {
        // Computed once and then cached. While the field is still null, every call tries again.
        if (hash == null && path != null && new File(path).isFile()) {
            String md5 = AVLA.getInstance().getFileMD5(path, 32);
            // An empty string from getFileMD5 counts as no hash, so shouldSave is false for that
            // item.
            hash = md5.length() == 0 ? null : md5;
        }
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /** Identifies the content without reading it: path, size and modification time. */
    public String getFallbackHash() {
        if (fallbackHash == null && path != null) {
            File file = new File(path);
            // No file content is read, so this is cheap. A missing file gives length 0 and time 0,
            // as in "/x:0:0". The value is cached and not refreshed if the file changes later.
            fallbackHash = path + ":" + file.length() + ":" + file.lastModified();
        }
        return fallbackHash;
    }

    public void setFallbackHash(String fallbackHash) {
        this.fallbackHash = fallbackHash;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSigLibVersion() {
        return sigLibVersion;
    }

    public void setSigLibVersion(String sigLibVersion) {
        this.sigLibVersion = sigLibVersion;
    }

    public int getScanMode() {
        return scanMode;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public void setNeedScan(boolean needScan) {
        this.needScan = needScan;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public void setLookupResult(String lookupResult) {
        this.lookupResult = lookupResult;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /** A freshly scanned item with a hash is kept, so the next scan can reuse its verdict. */
    public boolean shouldSave() {
        // getHash may read the whole file here to compute its MD5. Items loaded from the database
        // have needScan false, so they never pass this test.
        return needScan && getHash() != null;
    }

    /** The whitelist and result key: the package name of an app, the path of a file. */
    public String getKey() {
        // A file item, or an app without a package name, is keyed by its path. This value is
        // item_key in every item table, so changing the rule changes which stored rows match.
        return fileOnly || packageName == null ? path : packageName;
    }
}
