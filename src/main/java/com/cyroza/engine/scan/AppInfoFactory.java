/*
 * Copies the package name, APK path, version, label, system flag and installer origin from a
 * PackageInfo into a new AvAppInfo for scanning, or returns null when there is no application
 * info.
 */
package com.cyroza.engine.scan;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyroza.engine.content.AvAppInfo;

/**
 * Makes the scan item of an installed package.
 */
public final class AppInfoFactory {

    private AppInfoFactory() {
    }

    /** Null when the package has no application info. */
    public static AvAppInfo create(PackageInfo pkgInfo, PackageManager pm) {
        if (pkgInfo == null || pkgInfo.applicationInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = pkgInfo.applicationInfo;
        AvAppInfo app = new AvAppInfo();
        app.setPackageName(pkgInfo.packageName);
        app.setPath(appInfo.sourceDir);
        app.setVersionName(pkgInfo.versionName);
        CharSequence label = pm.getApplicationLabel(appInfo);
        // Falls back to the package name when the package manager gives no label.
        app.setAppName(label != null ? label.toString() : pkgInfo.packageName);
        // FLAG_SYSTEM is tested as a single bit, so other flags set on the app do not affect the
        // result.
        app.setSystemApp((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        String installer = null;
        // getInstallerPackageName throws IllegalArgumentException for a package that is not
        // installed; the installer then stays null and the app is marked not official.
        try {
            installer = pm.getInstallerPackageName(pkgInfo.packageName);
        } catch (IllegalArgumentException ignored) {
        }
        // Only apps whose installer is "com.android.vending" count as official, and a null
        // installer does not.
        app.setOfficial("com.android.vending".equals(installer));
        return app;
    }
}
