package com.brinedor.phonecleaner.floatingwindow;

import android.app.ActivityManager;
import android.content.Context;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rocket clean: the constructor (run when the ball is pressed) lists the background apps,
 * start() (run at launch) kills them and stores the memory freed, the number of apps and the
 * boost time, then sets clearIsOverProgress for PositionThread.
 */
public class RocketHelper {

    private static List<ActivityManager.RunningAppProcessInfo> processes;

    public RocketHelper() {
        processes = listBackgroundProcesses(FloatWindowService.getAppContext());
    }

    static List<ActivityManager.RunningAppProcessInfo> listBackgroundProcesses(Context context) {
        List<ActivityManager.RunningAppProcessInfo> result = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo info : running) {
                // Our own process, the phone's core and the foreground app are left alone.
                if (info.processName.startsWith(context.getPackageName()) || info.processName.startsWith("android")
                        || info.processName.startsWith("system")
                        || info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    continue;
                }
                result.add(info);
            }
        }
        return result;
    }

    public static void start() {
        long freed = 0L;
        int count = 0;
        try {
            Context context = FloatWindowService.getAppContext();
            List<ActivityManager.RunningAppProcessInfo> list = processes != null ? processes : listBackgroundProcesses(context);
            processes = null;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : list) {
                android.os.Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{info.pid});
                if (memoryInfos != null && memoryInfos.length > 0 && memoryInfos[0] != null) {
                    freed += memoryInfos[0].getTotalPss() * 1024L;
                }
                String[] packages = info.pkgList != null && info.pkgList.length > 0 ? info.pkgList : new String[]{info.processName.split(":")[0]};
                for (String packageName : packages) {
                    activityManager.killBackgroundProcesses(packageName);
                }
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
