/*
 * Sets up process-wide state when the app process starts. onCreate first initialises the Facebook
 * SDK and crash reporting. It then starts the app-lock service when two prefs allow it,
 * initialises Mobile Ads and a further ad library, and configures the image loader if it is not
 * yet set up. Last, it updates charge state and initialises AVLEngine. Most of these steps catch
 * their own exceptions, so one failure does not stop the rest. Public static flags, the
 * application context and a lazily created shared thread pool are held here for the rest of the
 * app.
 */
package com.brinedor.phonecleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.cyroza.engine.AVLEngine;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.brinedor.phonecleaner.battery.core.ChargeFolderManager;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.service.AppLockService;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhoneCleanerApplication extends MultiDexApplication {

    /**
     * Created on the first getThreadPool call and reused after that.
     */
    private static ExecutorService threadPool;


    public static boolean isDebugBuild = false;

    public static boolean isBoosting = false;
    public static boolean isScanning = false;

    public static int launchCount = 0;

    public static boolean isCleaning = false;
    public static boolean isPaused = false;
    public static boolean isFirstLaunch = true;
    public static boolean isNetworkReady = false;

    /**
     * The only flag here that onCreate sets: true when the ad library call below returns without
     * throwing, false otherwise.
     */
    public static boolean adInitialized = false;

    public static boolean isLockScreenShowing = false;
    public static boolean appLockSetupDone = false;
    /** One interstitial on leaving a theme screen per run; cleared once one is shown. */
    public static boolean canShowInterAd = true;
    public static boolean sessionActive = false;
    public static boolean themebackAdRequested = false;

    @Override
    public void onCreate() {

        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());

        String packageName = getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        appContext = PhoneCleanerApplication.this;

        // The process name only decides whether this log line is written; the setup below runs in
        // every process of the app.
        if (processName != null && processName.equals(packageName)) {
            Log.w("MyFotoLog", "开始初始化操作" + processName);
        }

        initCrashReporting();


        // The app-lock service starts only when lockerOpenKey (default true) and applockInitSet
        // (default false) are both true.
        boolean applockInit = PrefsUtils.getBoolean2(PrefKeys.applockInitSet, false);
        if (PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true) && applockInit) {
            AppLockService.start(appContext);
        }

        try {
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        } catch (Exception e){
            e.printStackTrace();
        }



        try {
            com.duapps.ad.base.a_2.a(appContext,
                    "{\"native\": [{\"pid\": \"10878\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"10914\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"11150\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"11151\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"11152\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"11338\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"11344\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"11372\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"11396\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]}]}");
            adInitialized = true;
        } catch (Throwable e){
            adInitialized  = false;
        }

        try {
            // The isInited check stops a second init. The memory cache is 5*1024*1024 = 5,242,880
            // bytes and the disk cache is 10 MB with at most 600 files. LIFO loads the newest
            // requests first. The success event is logged even when the loader was already set up.
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoaderConfiguration builder = new ImageLoaderConfiguration.Builder(
                        this).threadPriority(3).denyCacheImageMultipleSizesInMemory()
                        .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                        .memoryCacheSize(5 * 1024 * 1024).diskCacheSize(10 * 1024 * 1024).diskCacheFileCount(600)
                        .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
                ImageLoader.getInstance().init(builder);
            }
            try {
                HashMap<String,String> params = new HashMap<String,String>();
                params.put("init", "successs");

                EventLogger.logEventWithAttributes("application_初始化imageloader",params);
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();

            try {
                HashMap<String,String> params = new HashMap<String,String>();
                params.put("init", "fail");

                EventLogger.logEventWithAttributes("application_初始化imageloader",params);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }


        ChargeFolderManager.updateChargeState(this);

        try {
            AVLEngine.Init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initCrashReporting() {
        try {
            Fabric.with(this, new Crashlytics());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Assigned in onCreate; it is null until then.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private String getProcessName(int pid) {
        // Walks the running processes looking for the given pid. getApplicationInfo throws
        // NameNotFoundException when the process name is not an installed package name. That
        // exception is caught, so the name is kept only when it resolves as a package. The method
        // returns "" when no process matches or the list is null or empty.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningActivityList = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> li = null;
        String packageName = "";

        if (runningActivityList != null && runningActivityList.size() > 0) {
            li = runningActivityList.iterator();
        }
        PackageManager pm = getPackageManager();
        while (li != null && li.hasNext()) {
            ActivityManager.RunningAppProcessInfo tmpInfo = li.next();
            try {
                if (tmpInfo.pid == pid) {
                    pm.getApplicationLabel(pm.getApplicationInfo(tmpInfo.processName, PackageManager.GET_META_DATA));
                    packageName = tmpInfo.processName;

                }
            } catch (Exception e) {

            }
        }

        return packageName;
    }


    /**
     * 获取全局线程池
     */
    public static ExecutorService getThreadPool() {

        // A cached thread pool is built on the first call, and every later call returns that same
        // instance.
        if (threadPool == null) {
            synchronized (PhoneCleanerApplication.class) {
                if (threadPool == null) {
                    threadPool = Executors.newCachedThreadPool();
                }
            }
        }
        return threadPool;
    }

}
