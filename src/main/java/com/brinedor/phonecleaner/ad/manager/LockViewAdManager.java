/*
 * Singleton that decides, on each loadAds call, whether the lock view gets a Facebook native ad, a
 * DU ad and a home ad. It requires a network, a screen height of at least 800, and Wi-Fi or a
 * configured country list. For each network it either reuses a cached ad that is recent, passes
 * its check and was not clicked, announcing it over EventBus, or starts a request thread whose
 * listener announces the ad once it loads. The ad objects, the preload slot and the click flags
 * are package fields that the listener and task classes read and write from their callbacks.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.adbuttonlib.model.FotoAdStrategy;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.service.AppLockService;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import io.fabric.sdk.android.Fabric;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class LockViewAdManager {
    /**
     * Created lazily by getInstance. Because the constructor is public, callers can still make
     * separate instances that share none of this state.
     */
    private static LockViewAdManager instance = null;

    /**
     * Ad shown on the lock view. requestFbAd replaces it, and loadFbAd replaces it when adopting a
     * ready preload.
     */
    NativeAd lockViewNativeAd;
    com.duapps.ad.e baiduAd;

    /**
     * Filled by requestPreloadFbAd. It only moves into lockViewNativeAd after AssistAdLoadedTask
     * sets fbPreloadReady.
     */
    NativeAd preloadNativeAd;

    private final String fbEventName = "LockViewAd_FB";
    private final String baiduEventName = "LockViewAd_BD";

    private final String assistEventName = "AssistAD_Fb";

    private final String adTypeKey = "LockView_Ad_TYPE";
    /**
     * Cache windows in minutes, used when no config is available. For example, with a null config
     * a Facebook ad stamped 3 minutes ago is shown again directly.
     */
    private final int defaultFbCacheTime = 5;
    private final int defaultBaiduCacheTime = 5;
    private final int defaultHomeCacheTime = 30;

    boolean fbPreloadReady = false;

    /**
     * Set by the click listeners. A cached ad whose flag is set is never reused, and each
     * successful load clears the flag.
     */
    boolean fbAdClicked = false;
    boolean baiduAdClicked = false;

    private boolean fromCache = false;
    private long lastLoadTime = 0l;

    private boolean baiduFromCache = false;

    public LockViewAdManager() {
    }

    /**
     * Double-checked lazy creation: the class lock is only taken while no instance exists yet.
     */
    public static LockViewAdManager getInstance() {
        if (instance == null) {
            synchronized (LockViewAdManager.class) {
                if (instance == null) {
                    instance = new LockViewAdManager();
                }
            }
        }
        return instance;
    }

    // 开屏锁屏广告入口
    public void loadAds(Context context) {
        // Nothing is loaded without a context and an available network.
        if (context == null || !NetworkUtils.isNetworkAvailable(context))
            return;

        try {
            // Crashlytics is started before the analytics and gating below. A failure to start is
            // reported and loading goes on.
            Fabric.with(context, new Crashlytics());

        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // 判断wifi和FB是否已经安装
        boolean isWIFI = CommonUtils.isWifiConnected(context);
        // The Facebook app flag and the screen width are only reported in the event below and do
        // not gate anything.
        boolean isInstallFb = CommonUtils.isPackageInstalled(context, "com.facebook.katana");
        int screenHeight = CommonUtils.getScreenHeight(context);
        int screenWidth = CommonUtils.getScreenWidth(context);

        try {
            HashMap<String, String> userDataMap = new HashMap<>();
            userDataMap.put("isWIFI", isWIFI ? "true" : "false");
            userDataMap.put("isInstallFacebook", isInstallFb ? "true" : "false");
            userDataMap.put("screenHeight", String.valueOf(screenHeight));
            userDataMap.put("screenWidth", String.valueOf(screenWidth));
            FlurryAgent.logEvent("AppLockViewUser_AD_RequestInfo_广告请求用户状态", userDataMap);
            EventLogger.logEventWithAttributes("AppLockViewUser_AD_RequestInfo_广告请求用户状态", userDataMap);
        } catch (Exception e) {
        }

        // 开屏锁屏广告需要在高分辨率的手机上才展示
        if (screenHeight < 800)
            return;

        // Only reached when screenHeight is at least 800. Off Wi-Fi, isWIFI becomes true only when
        // the config lists the device locale's country, ignoring case. For example, country DE
        // passes against a list containing de. A null or empty list leaves isWIFI false, so
        // nothing loads.
        if (!isWIFI) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                CleanerConfigInfo cleanerConfigInfo = CleanerConfig.getInstance().getConfig();
                if (cleanerConfigInfo != null && cleanerConfigInfo.get3GAdCountry() != null
                        && cleanerConfigInfo.get3GAdCountry().size() > 0) {
                    String country_3g = Locale.getDefault().getCountry();
                    boolean allow3gAd = false;
                    for (int i = 0; i < cleanerConfigInfo.get3GAdCountry().size(); i++) {
                        String tempCountry = cleanerConfigInfo.get3GAdCountry().get(i);
                        if (country_3g.equalsIgnoreCase(tempCountry)) {
                            allow3gAd = true;
                            try {
                                HashMap<String, String> userDataMap = new HashMap<>();
                                userDataMap.put("country", country_3g);
                                EventLogger.logEventWithAttributes("3GRequestAd_3G请求广告", userDataMap);
                            } catch (Exception e) {
                            }
                            break;
                        }
                    }
                    isWIFI = allow3gAd;
                }
            }
        }

        // The three loaders run in this order. Where a loader requests instead of reusing a cache,
        // it only starts a thread, so this call returns without waiting for any ad.
        if (isWIFI) {
            loadFbAd(context);
            loadBaiduAd(context);
            loadHomeAd(context);
        }

    }

    public void loadHomeAd(Context context){
        CleanerConfigInfo cleanerConfigInfo = CleanerConfig.getInstance().getConfig();
        // Defaults to 30 minutes when the config is missing.
        int cacheTime = cleanerConfigInfo == null ? defaultHomeCacheTime : cleanerConfigInfo.getaHomeCacheTime();

        // Empty ad-wall info or an expired homeApplockServerCache stamp posts type 3 and logs
        // Local. Otherwise type 4 is posted and HomeServer is logged.
        if (TextUtils.isEmpty(FotoAdStrategy.getMadWallInfo()) || !CommonUtils.isWithinMinutes(PrefKeys.homeApplockServerCache, cacheTime, null)) {

            if (CommonUtils.isWifiConnected(context)) {
                FotoAdStrategy.loadStrategyOnceOnStartRemoved(context);
                // The stamp only moves after a Wi-Fi refresh. Off Wi-Fi, this branch therefore
                // repeats on every call until a refresh happens.
                PrefsUtils.putLong(PrefKeys.homeApplockServerCache, Calendar.getInstance().getTimeInMillis());
            }

            MessageEventBus event = new MessageEventBus();
            event.type = 3;
            event.receiveName = "LockViewAd_Home";
            EventBus.getDefault().post(event);

            try {
                HashMap<String, String> logData = new HashMap<>();
                logData.put("Value", "Local");
                EventLogger.logEventWithAttributes(adTypeKey, logData);
            } catch (Throwable e) {
            }

        } else {

            MessageEventBus event = new MessageEventBus();
            event.type = 4;
            event.receiveName = "LockViewAd_Home";
            EventBus.getDefault().post(event);

            try {
                HashMap<String, String> logData = new HashMap<>();
                logData.put("Value", "HomeServer");
                EventLogger.logEventWithAttributes(adTypeKey, logData);
            } catch (Throwable e) {
            }
        }
    }

    // FB广告
    public void loadFbAd(Context context) {

        // 判断预加载广告是否需要使用
        if (fbPreloadReady) {
            // A preload marked ready by AssistAdLoadedTask is adopted once, before the cache
            // checks, so the checks below test the adopted ad.
            lockViewNativeAd = preloadNativeAd;
            fbPreloadReady = false;
        }

        CleanerConfigInfo cleanerConfigInfo = CleanerConfig.getInstance().getConfig();

        // 判读是否使用缓存
        int cacheTime = cleanerConfigInfo == null ? defaultFbCacheTime : cleanerConfigInfo.getaFBApplockCacheTime();

        // First window: the stored load time is within cacheTime (5 by default), the ad passes c()
        // and it was not clicked. The ad is shown again with no new request.
        if (CommonUtils.isWithinMinutes(PrefKeys.applockFbAdLastTime, cacheTime, context) && lockViewNativeAd != null && lockViewNativeAd.c() && !fbAdClicked) {

            try {
                EventLogger.logEvent("AppLockViewADLoadFromCache_获取缓存广告");
                HashMap<String, String> map = new HashMap<>();
                map.put("value", "Event_Cache");
                FlurryAgent.logEvent(fbEventName, map);
                EventLogger.logEventWithAttributes(fbEventName, map);
            } catch (Exception e) {
            }

            publishFbAd(context);
            fromCache = true;

        } else if (CommonUtils.isWithinMinutes(PrefKeys.applockFbAdLastTime, 180, context) && lockViewNativeAd != null && lockViewNativeAd.c() && !fbAdClicked) {

            // Second window, up to 180 minutes. The older ad is still shown, and a preload starts
            // so a later call can swap in a fresh one. For example, with the default 5, an ad
            // stamped 40 minutes ago lands here.
            try {
                FlurryAgent.logEvent("AppLockViewADLoadFromCache_获取缓存广告");
                EventLogger.logEvent("AppLockViewADLoadFromCache_获取缓存广告");
                HashMap<String, String> map = new HashMap<>();
                map.put("value", "Event_Cache");
                FlurryAgent.logEvent(fbEventName, map);
                EventLogger.logEventWithAttributes(fbEventName, map);
            } catch (Exception e) {
            }

            publishFbAd(context);
            fromCache = true;

            requestPreloadFbAd(context);

        } else {
            // No usable cache. LockViewAdListener posts the LockViewAd_FB event itself once the
            // new ad loads.
            fromCache = false;
            requestFbAd(context); // 直接请求广告,本次不需要展示
        }
    }

    // 请求预加载的FB广告
    private void requestPreloadFbAd(Context context) {
        CleanerConfigInfo cleanerConfigInfo = CleanerConfig.getInstance().getConfig();
        // 下发Id
        String AD_ID_FB_INSTAL = cleanerConfigInfo == null ?
                "YOUR_FB_PLACEMENT_ID" :
                cleanerConfigInfo.getConfig_FB_APPLOCK_AD_ID();

        // Replacing the slot makes AssistAdListener ignore callbacks from any earlier preload that
        // is still loading.
        preloadNativeAd = new NativeAd(context, AD_ID_FB_INSTAL);

        // Each request gets its own thread, which lives until its listener quits the looper.
        Thread requestThread = new Thread(new AssistAdRequester(this, context));
        requestThread.start();
    }

    // 请求FB广告
    private void requestFbAd(Context context) {

        CleanerConfigInfo cleanerConfigInfo = CleanerConfig.getInstance().getConfig();
        String AD_ID_FB_INSTAL = cleanerConfigInfo == null ?
                "YOUR_FB_PLACEMENT_ID" :
                cleanerConfigInfo.getConfig_FB_APPLOCK_AD_ID();

        // Replacing the field makes LockViewAdListener ignore callbacks from any earlier request.
        lockViewNativeAd = new NativeAd(context, AD_ID_FB_INSTAL);

        Thread requestThread = new Thread(new LockViewAdRequester(this));
        requestThread.start();

    }

    // 展示FB广告
    private void publishFbAd(Context context) {
        // 单页面监听
        lockViewNativeAd.setAdListener(new LockViewAdClickListener(this));

        // 事件通知
        MessageEventBus event = new MessageEventBus();
        // The listener is switched to click-only handling before the announcement, and subscribers
        // then get the same type 0 event that a fresh load posts.
        event.receiveName = "LockViewAd_FB";
        event.type = 0;
        EventBus.getDefault().post(event);

    }

    // 请求百度广告
    private void loadBaiduAd(Context context) {
        // The DU path runs only once AppLockService.adsInitialized is true. Until then, no DU ad
        // is shown or requested.
        if (AppLockService.adsInitialized) {

            CleanerConfigInfo cleanerConfigInfo = CleanerConfig.getInstance().getConfig();
            int cacheTime = cleanerConfigInfo == null ? defaultBaiduCacheTime : cleanerConfigInfo.getaBDApplockCacheTime();

            // Same rule as the first Facebook window, 5 minutes by default, but with no longer
            // fallback: any DU ad outside it is requested again.
            if (CommonUtils.isWithinMinutes(PrefKeys.applockBdAdLastTime, cacheTime, context) && baiduAd != null && baiduAd.a() && !baiduAdClicked) {
                // 百度
                baiduFromCache = true;

                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("value", "Event_Cache");
                    FlurryAgent.logEvent(baiduEventName, map);
                    EventLogger.logEventWithAttributes(baiduEventName, map);
                } catch (Exception e) {
                }

                publishBaiduAd(context);
            } else {
                baiduFromCache = false;
                requestBaiduAd(context); // 页面启动前只请求，本次不展示
            }
        }
    }

    // 请求百度广告
    private void requestBaiduAd(Context context) {
        // DU placement id
        baiduAd = new com.duapps.ad.e(context, Integer.valueOf("0").intValue());

        // BaiduAdRequester attaches BaiduAdListener, which posts LockViewAd_BD when its
        // one-argument a runs.
        Thread requestThread = new Thread(new BaiduAdRequester(this));
        requestThread.start();
    }

    // 展示百度广告
    private void publishBaiduAd(Context context) {
        // This replaces the request listener, whose one-argument a would post the event again and
        // quit a looper.
        baiduAd.a(new BaiduAdStateListener(this));

        MessageEventBus event = new MessageEventBus();
        event.receiveName = "LockViewAd_BD";
        event.type = 0;
        EventBus.getDefault().post(event);
    }

    /**
     * Null until the first requestFbAd or preload adoption.
     */
    public NativeAd getLockViewNativeAd() {
        return lockViewNativeAd;
    }

    public com.duapps.ad.e getBaiduAd() {
        return baiduAd;
    }

}
