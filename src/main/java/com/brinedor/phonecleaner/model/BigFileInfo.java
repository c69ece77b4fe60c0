/*
 * Mutable holder for one big file, filled through setters. Each field stays null or 0 until its
 * setter runs.
 */
package com.brinedor.phonecleaner.model;

import android.graphics.drawable.Drawable;

/**
 * A big file found on storage: its shown title, icon (APKs), path and size in bytes.
 */
public class BigFileInfo {
    private String title;
    private Drawable icon;
    private String path;
    /**
     * A byte count kept as a long, so files over 2 GB fit without overflow.
     */
    private long size;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
