/*
 * Checks, on API 21 and above, whether the usage-access settings screen exists and whether usage
 * statistics can be read. Below API 21 the first check answers false and the second true.
 */
package com.brinedor.phonecleaner.utils;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class UsageStatsUtils {
    @SuppressLint({"NewApi"})
    public static boolean hasUsageAccessSettings(Context context) {
        boolean result = false;
        if(Build.VERSION.SDK_INT >= 21) {
            try {
                int flags = 65536;
                PackageManager pm = context.getPackageManager();

                // True when at least one activity resolves the usage-access settings action; an
                // exception leaves false.
                List activities = pm.queryIntentActivities(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), flags);
                if(activities.size() > 0) {
                    result = true;
                }
            } catch (Exception e) {
                ;
            }
        }

        return result;
    }

    @SuppressLint({"NewApi"})
    public static boolean hasUsageStats(Context context) {
        if(Build.VERSION.SDK_INT >= 21) {
            try {
                long now = System.currentTimeMillis();
                UsageStatsManager manager = (UsageStatsManager)context.getSystemService("usagestats");
                // Queries from the epoch to now; a null or empty list is answered false, as is any
                // exception.
                List<UsageStats> stats = manager.queryUsageStats(4, 0L, now);
                if(stats == null || stats.isEmpty()) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }
}
