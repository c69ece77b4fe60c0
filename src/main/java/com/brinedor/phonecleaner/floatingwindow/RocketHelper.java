/*
 * The two steps share the static processes list: the constructor fills it and start() uses it and
 * then clears it, so each scan feeds at most one clean.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.app.ActivityManager;
import android.content.Context;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.ProcessInfo;
import com.brinedor.phonecleaner.process.ProcessScanner;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.List;

/**
 * The rocket clean: the constructor (run when the ball is pressed) lists the killable apps as the
 * boost screen does, start() (run at launch) kills them and stores the memory freed, the number of
 * apps and the boost time, then sets clearIsOverProgress for PositionThread.
 */
public class RocketHelper {

    /**
     * Null when no scan is pending; in that case start() makes a fresh scan.
     */
    private static List<ProcessInfo> processes;

    public RocketHelper() {
        processes = ProcessScanner.collectRunningProcesses(FloatWindowService.getAppContext());
    }

    public static void start() {
        long freed = 0L;
        int count = 0;
        try {
            Context context = FloatWindowService.getAppContext();
            List<ProcessInfo> list = processes != null ? processes : ProcessScanner.collectRunningProcesses(context);
            // Cleared before the kills, so a later start() with no new constructor call rescans
            // instead of reusing old entries.
            processes = null;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ProcessInfo info : list) {
                activityManager.killBackgroundProcesses(info.getPackName());
                // freed is the sum of the sizes recorded at scan time, not a measurement after the
                // kill; for example, apps of 30 and 50 give 80 in the unit getMemSize uses.
                freed += info.getMemSize();
                count++;
            }
        } finally {
            // Written even when the clean fails, since PositionThread waits for the flag.
            PrefsUtils.putLong(PrefKeys.clearSizeProgress, freed);
            PrefsUtils.putInt(PrefKeys.clearCountProgress, count);
            PrefsUtils.putLong(PrefKeys.lastPhoneBoost, System.currentTimeMillis());
            PrefsUtils.putBoolean(PrefKeys.clearIsOverProgress, true);
        }
    }
}
