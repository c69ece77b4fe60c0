/*
 * Reads the icon, label and PackageInfo of an APK file that is not installed, given its file path.
 * Icon and label go through getArchiveInfo and return null when the file cannot be parsed.
 */
package com.brinedor.phonecleaner.Software;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class PackageArchiveUtils {


    public static Drawable getArchiveIcon(Context paramContext, String paramString) {
        PackageManager pm = paramContext.getPackageManager();
        PackageInfo info = getArchiveInfo(paramContext, paramString);
        Drawable bmp = null;
        if (info == null)
            return bmp;
        ApplicationInfo appInfo = info.applicationInfo;
        // The parsed ApplicationInfo has no source path, so it is pointed at the archive file;
        // PackageManager then loads the icon from that file's resources.
        if (Build.VERSION.SDK_INT >= 8) {
            appInfo.sourceDir = paramString;
            appInfo.publicSourceDir = paramString;
        }
        return pm.getApplicationIcon(appInfo);
    }

    public static CharSequence getArchiveLabel(Context paramContext, String paramString) {
        PackageManager pm = paramContext.getPackageManager();
        PackageInfo info = getArchiveInfo(paramContext, paramString);
        CharSequence bmp = null;
        if (info == null)
            return bmp;
        ApplicationInfo appInfo = info.applicationInfo;
        if (Build.VERSION.SDK_INT >= 8) {
            appInfo.sourceDir = paramString;
            appInfo.publicSourceDir = paramString;
        }
        return pm.getApplicationLabel(appInfo);
    }

    /**
     * Parses the archive with GET_ACTIVITIES. An unparsable file yields null from
     * getPackageArchiveInfo, and any thrown exception is also turned into null. Each call parses
     * the file again.
     */
    public static PackageInfo getArchiveInfo(Context paramContext, String paramString) {
        PackageManager pm = paramContext.getPackageManager();

        PackageInfo info = null;
        try {
            info = pm.getPackageArchiveInfo(paramString,
                    PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            return null;
        }
        return info;
    }
}
