package com.brinedor.phonecleaner.junkclean;

import android.graphics.drawable.Drawable;

/**
 * Holds one app's cache size in bytes, with its label and icon.
 */
public class CacheAppInfo {

    public long size;

    public String packageName;

    public String appName;

    public Drawable icon;

    public CacheAppInfo(String packagename, String appName, Drawable icon,
                        long size) {
        this.size = size;
        this.packageName = packagename;
        this.appName = appName;
        this.icon = icon;
    }

}
