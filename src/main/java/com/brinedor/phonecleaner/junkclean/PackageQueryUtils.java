package com.brinedor.phonecleaner.junkclean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.model.ApkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PackageQueryUtils {


	/**
	 * Location of a list file on external storage, built once when the class loads.
	 */
	private static final String installApkListPath = Environment.getExternalStorageDirectory()
			.getPath() + "/Android/data/cm.security.booster.applock/file/installApk.txt";

	/**
	 * 获取包名
	 * 
	 * */
	public static List<String> getInstalledPackageNames(Context context) {

		// Stays null if getting the package manager or querying it throws, so callers can get null
		// as well as an empty list.
		ArrayList<String> packageNames = null;
		try {
			List<PackageInfo> packageInfos = null;
			// Package manager queries in this class run under the PhoneCleanerApplication.class
			// lock, so they never run at the same time as getApkInfo.
			synchronized (PhoneCleanerApplication.class) {
				packageInfos  = context.getPackageManager().getInstalledPackages(0);
			}

			// Created after the query succeeds; an empty or null result gives an empty list, not
			// null.
			packageNames = new ArrayList<String>();
			// get the list of apps
			if (packageInfos != null && packageInfos.size() > 0) {
				for (PackageInfo info : packageInfos) {
					packageNames.add(info.packageName);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return packageNames;
	}

	/**
	 * Builds an ApkInfo for an archive file on disk. Size, path and selection are always set, even
	 * when the archive cannot be parsed.
	 */
	public static ApkInfo getApkInfo(Context appContext, File fApk) {
		PackageInfo pInfo = null;
		PackageManager pManager = null;
		synchronized (PhoneCleanerApplication.class) {
			pManager = appContext.getPackageManager();
			pInfo = pManager.getPackageArchiveInfo(fApk.getAbsolutePath(),
					PackageManager.GET_ACTIVITIES);
		}

		ApkInfo apkInfo = new ApkInfo();
		// A null result means the archive could not be parsed. It is flagged as damaged and the
		// icon, name and version fields keep their defaults.
		if (pInfo == null) {
			apkInfo.isDamaged = true;
		} else {
			apkInfo.isDamaged = false;
			ApplicationInfo appInfo = pInfo.applicationInfo;
			// Pointing both source paths at the archive lets loadIcon and getApplicationLabel read
			// resources from the uninstalled file.
			appInfo.sourceDir = fApk.getAbsolutePath();
			appInfo.publicSourceDir = fApk.getAbsolutePath();
			Drawable mIcon = null;
			try {
				mIcon = appInfo.loadIcon(pManager);
			} catch (Exception e) {
				e.printStackTrace();
			}

			apkInfo.icon = mIcon;
			apkInfo.packageName = pInfo.packageName;
			apkInfo.versionName = pInfo.versionName;
			apkInfo.versionCode = pInfo.versionCode;

			String str = pManager.getApplicationLabel(pInfo.applicationInfo)
					.toString();
			apkInfo.appName = str;

		}
		// Every result starts selected, including damaged archives.
		apkInfo.isSelected = true;
		long size = 0;
		size = fApk.length();
		apkInfo.size = size;
		apkInfo.apkPath = (fApk.getAbsolutePath());
		return apkInfo;
	}	
}
