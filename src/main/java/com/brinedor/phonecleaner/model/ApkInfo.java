/*
 * Serializable record of one APK file: name, package, path, version, size and icon, plus damage
 * and selection flags. Entries start selected, with an empty package name.
 */
package com.brinedor.phonecleaner.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ApkInfo implements Serializable {

	private static final long serialVersionUID = 5060115008558096445L;
	public String appName;
    public String packageName="";
    public String apkPath;
    public boolean isDamaged;
    public String versionName;
    public long size;
    public int versionCode;
    public Drawable icon;
    public boolean isSelected=true;

}
