/*
 * Polls every 2 seconds, on a Timer thread, whether the home screen is in front, and tells the
 * floating-window code on the main thread what to do. onStartCommand stores the service in the
 * static instance that the views use as their context and schedules ForegroundCheckTask. Each tick
 * calls isHomeForeground, which may call updateForegroundApp to refresh foregroundPackage and
 * foregroundClass and then compares with getHomePackageName. The tick then posts at most one
 * runnable to mainHandler. onCreate prepares the reflected processState field for a fallback
 * lookup, and onDestroy stops the timer and removes both windows.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.UsageStatsUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class FloatWindowService extends Service {
    public FloatWindowService() {
    }

    /**
     * Null until the first onStartCommand; getAppContext returns null to any caller before that.
     */
    public static Context instance;
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FloatWindowService.instance = this;
        // Only the first start command creates the timer, so repeated starts add no extra polling;
        // the first run is immediate, then one every 2000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new ForegroundCheckTask(), 0, 2000L);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static Context getAppContext() {
        return FloatWindowService.instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            FlurryAgent.onStartSession(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Looked up once; if the field is missing it stays null and updateForegroundApp skips its
        // process-list fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                processStateField = RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (java.lang.NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        packageManager = getPackageManager();
        if (UsageStatsUtils.hasUsageAccessSettings(this)) {
            usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        } else {
            activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        }
    }

    private ActivityManager activityManager;
    private UsageStatsManager usageStatsManager;

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks, but runnables already posted to mainHandler stay queued.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        FloatWindowUtils.removeSmallWindow(getApplicationContext());
        FloatWindowUtils.removeBigWindow(getApplicationContext());
        try {
            FlurryAgent.onEndSession(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Returns true without any lookup unless floatingOnlyShowTable is on; that preference defaults
     * to true before Lollipop and false from Lollipop on. Example: on Lollipop with it unset, the
     * first clause is true by version and the second reads false, so the result is true. When the
     * check does run, a null foreground or home package also gives false.
     */
    private boolean isHomeForeground() {
        boolean b = true;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP  || PrefsUtils.getBoolean2(PrefKeys.floatingOnlyShowTable, true) ) &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || PrefsUtils.getBoolean2(PrefKeys.floatingOnlyShowTable, false) )

                ) {


            updateForegroundApp();
            if (foregroundPackage == null || getHomePackageName(FloatWindowService.instance) == null
                    || !foregroundPackage.equals(getHomePackageName(FloatWindowService.instance)))
                b = false;
        }
        return b;
    }

    private String placeholder = "";
    /**
     * Written only by updateForegroundApp on the timer thread and kept between ticks, so a lookup
     * that finds nothing leaves the previous package in place.
     */
    String foregroundPackage = null;
    String foregroundClass = null;
    /**
     * Created while the service object is built on the main thread, so posted runnables run on the
     * main looper.
     */
    private android.os.Handler mainHandler = new android.os.Handler();
    PackageManager packageManager;
    Field processStateField = null;

    private void updateForegroundApp() {

        // Sleeps the timer thread, not the UI, for 100 ms before every lookup, which lengthens
        // each tick.
        SystemClock.sleep(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
            final long timeure = System.currentTimeMillis(); // 直接返回系统时间
            // Only the last 30 seconds are scanned, so an app that came to the front earlier and
            // stayed there produces no event.
            final UsageEvents usageEvents = mUsageStatsManager.queryEvents(timeure - 30 * 1000, timeure);

            // Keyed by timestamp so that lastKey is the newest move to the foreground; two events
            // with the same timestamp keep only the one read later.
            SortedMap<Long, UsageEvents.Event> mySortedMap = new TreeMap<Long, UsageEvents.Event>();
            if (usageEvents != null && usageEvents.hasNextEvent()) {
                do {
                    UsageEvents.Event usageEvent = new UsageEvents.Event();
                    usageEvents.getNextEvent(usageEvent);
                    if (UsageEvents.Event.MOVE_TO_FOREGROUND == usageEvent.getEventType()) {
                        mySortedMap.put(usageEvent.getTimeStamp(), usageEvent);
                    }
                } while (usageEvents.hasNextEvent());


                if (!mySortedMap.isEmpty()) {
                    final UsageEvents.Event usageEvent = mySortedMap.get(mySortedMap.lastKey());
                    if (usageEvent != null) {
                        foregroundPackage = usageEvent.getPackageName();
                        foregroundClass = usageEvent.getClassName();
                    }

                }
            } else {
                // Reached only when the query returns no events at all; if events exist but none
                // is a move to the foreground, the fields are left unchanged instead.
                try {
                    if (processStateField != null) {
                        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                        List<RunningAppProcessInfo> appProcessInfos = mActivityManager.getRunningAppProcesses();
                        if (appProcessInfos != null) {
                            for (RunningAppProcessInfo appProcess : appProcessInfos) {
                                // A process is taken only if its importance is foreground or
                                // higher, its reason code is unknown, its reflected state equals
                                // 2, its uid lies outside 1000 to 9999, its name has no colon and
                                // its package has a launch intent; the first match ends the loop.
                                if (appProcess.importance <= RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                        && appProcess.importanceReasonCode == RunningAppProcessInfo.REASON_UNKNOWN) {
                                    int state = processStateField.getInt(appProcess);
                                    if (state == 2) {
                                        if ((appProcess.uid < 1000 || appProcess.uid > 9999)
                                                && !appProcess.processName.contains(":")) {
                                            try {
                                                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(appProcess.processName);
                                                if (launchIntentForPackage != null) {
                                                    foregroundPackage = appProcess.processName;
                                                    foregroundClass = "";
                                                    break;
                                                }
                                            } catch (Exception ex) {
                                                Crashlytics.logException(ex);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }


        } else {

            // Before Lollipop the top activity of the single task from getRunningTasks(1) is used
            // directly.
            ActivityManager am = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (taskInfo != null && taskInfo.size() > 0) {
                foregroundPackage = taskInfo.get(0).topActivity.getPackageName();
                foregroundClass = taskInfo.get(0).topActivity.getClassName().toString();
            }

        }


    }

    // 获得属于桌面的应用的应用包名称
    public static String getHomePackageName(Context context) {
        String packagename = null;

        final Intent intent = new Intent(Intent.ACTION_MAIN);

        intent.addCategory(Intent.CATEGORY_HOME);
        try {

            // A null result throws a NullPointerException that the catch turns into a null return;
            // a match owned by the package android also leaves the result null.
            final ResolveInfo res = context.getPackageManager()
                    .resolveActivity(intent, 0);

            if (res.activityInfo != null && !res.activityInfo.packageName.equals("android")) {
                packagename = res.activityInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packagename;
    }

    /**
     * Runs on the Timer thread. The preference check comes first, so a disabled floating window
     * always gets DisabledRunnable whatever app is in front. The other branches depend on whether
     * home is in front and whether FloatWindowUtils reports a window showing. When neither holds,
     * nothing is posted.
     */
    class ForegroundCheckTask extends TimerTask {
        @Override
        public void run() {
            // Computed before the preference check, so the lookup and its 100 ms sleep happen even
            // while the feature is disabled.
            boolean homeForeground = isHomeForeground();
            if (!PrefsUtils.getBoolean2(PrefKeys.floatingEmploy, false)) {
                mainHandler.post(new DisabledRunnable(this));
            } else if (homeForeground && !FloatWindowUtils.isWindowShowing()) {
                mainHandler.post(new EnterHomeRunnable(this));
            } else if (!homeForeground && FloatWindowUtils.isWindowShowing()) {
                mainHandler.post(new LeaveHomeRunnable(this));
            } else if (homeForeground && FloatWindowUtils.isWindowShowing()) {
                mainHandler.post(new StillHomeRunnable(this));
            }
        }
    }


}
