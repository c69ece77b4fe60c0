/*
 * Serializable entry that pairs an app's package and display name with its icon and the size of
 * its system cache.
 */
package com.brinedor.phonecleaner.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 系统缓存Model
 */
public class SystemCacheInfo  implements Serializable {

    private static final long serialVersionUID = 1853874630730981369L;

    public String packname;
    public String applicationname;
    public long systemcachesize;
    public Drawable icon;

}
