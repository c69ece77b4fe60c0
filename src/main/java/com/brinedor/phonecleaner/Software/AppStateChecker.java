/*
 * Reads install flags from PackageManager to decide whether an app sits on external storage or may
 * be moved there. The move itself is left to the user: this code only opens the system app details
 * screen.
 */
package com.brinedor.phonecleaner.Software;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

/**
 * Where an installed app lives (phone or SD card) and the system screen that moves it.
 */
public class AppStateChecker {

    /** Apps can be moved only while shared storage is mounted. */
    public static boolean canMoveApps(Context context) {
        // Any state other than MEDIA_MOUNTED, such as read-only or removed, gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** True when the app is installed on the SD card, so it can be moved back to the phone. */
    public static boolean isMovable(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        // A package that is not installed has no info and counts as not movable.
        return info != null && (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
    }

    /** True for apps that cannot go to the SD card: system apps and apps already there. */
    public static boolean isFiltered(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        // The opposite default applies here: an unknown package is filtered out.
        return info == null || (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                || (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
    }

    /** Opens the system screen where the app is moved to the phone (the selection holds package names). */
    public static void moveApp(Context context, String packageName) {
        showInstalledAppDetails(context, packageName);
    }

    /** Opens the system screen where the app is moved to the SD card. */
    public static void moveToSd(Context context, String packageName) {
        // Both move methods open the same details screen; the direction is chosen by the user
        // there.
        showInstalledAppDetails(context, packageName);
    }

    public static void showInstalledAppDetails(Context context, String packageName) {
        if (packageName == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        // NEW_TASK is required when context is not an Activity, such as an application or service
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ApplicationInfo getApplicationInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic ApplicationInfo only, and NameNotFoundException becomes
            // null for the callers above.
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
