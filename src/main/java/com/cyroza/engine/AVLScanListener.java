/*
 * ScanCount gives the number of packages plus files the scan will go through, sent before the
 * first item; a scan ends with ScanFinished, with ScanStop after StopScan, or with onCrash after
 * an error.
 */
package com.cyroza.engine;

/**
 * Receives the events of one scan (fast, deep or SD card) from AVLEngine.
 */
public interface AVLScanListener {

    void ScanStart();

    void ScanCount(int count);

    /** An item is being scanned: its package name (empty for a file), app name and path. */
    void ScanSingleIng(String packageName, String appName, String path);

    /** An item is done: level 0 clean, 1 malware, 2 risky; package, app name and file path. */
    void ScanSingleEnd(int level, String packageName, String appName, String path);

    void ScanStop();

    void ScanFinished();

    void onCrash();
}
