/*
 * Mutable record of one running app. Scans fill it in, list rows and boost code read it, and only
 * the checked flag changes after loading.
 */
package com.brinedor.phonecleaner.model;

import android.graphics.drawable.Drawable;

/**
 * A running app: package name, label, icon, memory in bytes and whether it is checked for
 * cleaning.
 */
public class ProcessInfo {
    private String packName;
    private String appName;
    private Drawable appIcon;
    /**
     * Bytes. Callers add these into totals and divide by 1024 twice to show whole megabytes.
     */
    private long memSize;
    /**
     * Starts false. Row clicks flip it, and the boost and whitelist screens collect the items
     * whose flag is true.
     */
    private boolean checked;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public long getMemSize() {
        return memSize;
    }

    public void setMemSize(long memSize) {
        this.memSize = memSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
