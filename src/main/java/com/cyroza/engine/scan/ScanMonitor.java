/*
 * Process-wide singleton holding an active flag and a list of AvAppInfo recorded while a scan
 * runs. start() clears the list and then sets active, while finish() clears active and then the
 * list. The list is a CopyOnWriteArrayList, so it can be iterated while another thread adds to it,
 * and getScannedApps returns the live list itself.
 */
package com.cyroza.engine.scan;

import com.cyroza.engine.content.AvAppInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether a full scan is running, and the apps install-checked while it runs.
 */
public final class ScanMonitor {

    private static final ScanMonitor INSTANCE = new ScanMonitor();

    private final CopyOnWriteArrayList<AvAppInfo> scannedApps = new CopyOnWriteArrayList<AvAppInfo>();

    private volatile boolean active;

    private ScanMonitor() {
    }

    public static ScanMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        scannedApps.clear();
        active = true;
    }

    public void finish() {
        active = false;
        scannedApps.clear();
    }

    public boolean isActive() {
        return active;
    }

    public void addApp(AvAppInfo app) {
        scannedApps.add(app);
    }

    public CopyOnWriteArrayList<AvAppInfo> getScannedApps() {
        return scannedApps;
    }
}
