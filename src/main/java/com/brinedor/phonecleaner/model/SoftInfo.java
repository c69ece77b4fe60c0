/*
 * Serializable record of one installed app: package, name, system and SD-card flags, APK path
 * (empty by default), size and selection.
 */
package com.brinedor.phonecleaner.model;

import java.io.Serializable;

public class SoftInfo implements Serializable {

	private static final long serialVersionUID = -6189333496515367080L;
	public String packageName;
	public String appName;
	public boolean isSystemApp;
	public boolean isInSd;
	public String apkPath = "";
	public long size;
	public boolean isSelected;
}
