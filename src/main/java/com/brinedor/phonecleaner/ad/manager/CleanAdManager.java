/*
 * Loads the clean-screen ads: a Facebook native ad in nativeAd, a second ad in baiduAd, and a home
 * ad whose source depends on the server strategy. Each network load compares a stored timestamp
 * with a cache window taken from CleanerConfig, or a default when no config is loaded. An
 * unclicked ad still inside the window is reused and announced again; otherwise a new ad object
 * replaces the field and a request task runs on its own thread. Listeners stamp the time and clear
 * the click flags on load and set them on click, and results reach the UI as MessageEventBus posts
 * on the default EventBus.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.adbuttonlib.model.FotoAdStrategy;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;
import java.util.HashMap;

public class CleanAdManager {
    private static CleanAdManager instance = null;
    /**
     * Replaced on every fresh request; CleanFbAdListener does not announce a load of any ad that
     * is no longer this one.
     */
    NativeAd nativeAd;
    com.duapps.ad.e baiduAd;
    private final String fbTag = "CleanAd_FB";
    private final String bdTag = "CleanAd_BD";
    private final String adTypeEvent = "Clean_Ad_TYPE";
    /**
     * Windows used when no config is loaded: 5 for each network ad and 30 for the home ad.
     */
    private final int fbDefaultCacheTime = 5;
    private final int bdDefaultCacheTime = 5;
    private final int homeDefaultCacheTime = 30;
    /**
     * Set by the click listeners and cleared by a fresh load; while true, the cached ad is never
     * reused.
     */
    boolean fbClicked = false;
    boolean bdClicked = false;
    private boolean fbFromCache = false;
    private boolean bdFromCache = false;


    public CleanAdManager() {
    }

    public static CleanAdManager getInstance() {
        if (instance == null) {
            synchronized (CleanAdManager.class) {
                if (instance == null) {
                    instance = new CleanAdManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Without a context or a network nothing runs, not even the Crashlytics setup.
        if (context == null || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        try {
            // Crashlytics is set up before any load starts; if setup throws, the exception is
            // logged and the loads still run.
            Fabric.with(context, new Crashlytics());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        //start load fb
        loadFacebookAd(context);

        //start load baidu
        loadBaiduAd(context);

        //start load home ad
        loadHomeAd(context);

    }

    /**
     * Example with no config: the window is 5, and the ad is reused only if isWithinMinutes
     * accepts cleanFbAdLastTime, nativeAd exists with a true c(), and fbClicked is false. A single
     * click therefore makes the next call request a new ad.
     */
    public void loadFacebookAd(Context context) {
        int cacheTime = 0;
        CleanerConfigInfo info = CleanerConfig.getInstance().getConfig();
        if (info == null) {
            cacheTime = fbDefaultCacheTime;
        } else {
            cacheTime = info.getaFBCleanCacheTime();
        }

        // reuse the loaded ad if the cache time check passes and it was not clicked
        if (CommonUtils.isWithinMinutes(PrefKeys.cleanFbAdLastTime, cacheTime, context)
                && nativeAd != null
                && nativeAd.c()
                && !fbClicked) {
            try {
                HashMap<String, String> item = new HashMap<>();
                item.put("value", "Event_Cache");
                FlurryAgent.logEvent("CleanAd_FB", item);
                EventLogger.logEventWithAttributes("CleanAd_FB", item);
            } catch (Exception ignored) {
            }
            showFbCache(context);
            fbFromCache = true;
        } else {

            fbFromCache = false;
            requestFbAd(context);

        }
    }

    /**
     * The stored CLEAN_WALL_FB_TYPE picks the placement id: 0 gives the A id, 1 the B id, and
     * anything else, including the default 100 when nothing is stored, gives the standard id. Each
     * id is read from the config, or from a fixed fallback when no config is loaded.
     */
    private void requestFbAd(Context context) {
        String clean_fb_ad_id = "";
        CleanerConfigInfo configInfo = CleanerConfig.getInstance().getConfig();
        int cleanfbtype = PrefsUtils.getInt("CLEAN_WALL_FB_TYPE", 100);
        if (cleanfbtype == 0) {
            if (configInfo == null) {
                clean_fb_ad_id = "YOUR_FB_CLEAN_PLACEMENT_ID_A";
            } else {
                clean_fb_ad_id = configInfo.getConfig_FB_CLEAN_AD_ID_RandomA();
            }
        } else if (cleanfbtype == 1) {
            if (configInfo == null) {
                clean_fb_ad_id = "YOUR_FB_CLEAN_PLACEMENT_ID_B";
            } else {
                clean_fb_ad_id = configInfo.getConfig_FB_CLEAN_AD_ID_RandomB();
            }
        } else {
            if (configInfo == null) {
                clean_fb_ad_id = "YOUR_FB_CLEAN_PLACEMENT_ID";
            } else {
                clean_fb_ad_id = configInfo.getConfig_FB_CLEAN_AD_ID();
            }
        }

        String testInfo = configInfo == null ? "null" : "configInfo";

        try {
            HashMap<String, String> item = new HashMap<>();
            item.put("type", clean_fb_ad_id);
            FlurryAgent.logEvent("ClEAN_WALL_FB_TYPE", item);
            EventLogger.logEventWithAttributes("ClEAN_WALL_FB_TYPE", item);
        } catch (Throwable e) {

        }

        Log.i("adtestadtestrandom", "configInfo:" + testInfo + "  cleanfbtype:" + cleanfbtype + "  CLEAN_AD_ID:" + clean_fb_ad_id);

        // The field is replaced before the thread starts because CleanFbRequestTask reads the ad
        // from it.
        nativeAd = new NativeAd(context, clean_fb_ad_id);
        new Thread(new CleanFbRequestTask(this)).start();
    }

    /**
     * Reattaches a CleanFbNativeListener so that clicks on the reused ad still set fbClicked, then
     * posts the same CleanViewAd_FB type 0 message that a fresh load posts.
     */
    private void showFbCache(Context context) {
        nativeAd.setAdListener(new CleanFbNativeListener(this));

        final MessageEventBus eventBus = new MessageEventBus();
        eventBus.receiveName = "CleanViewAd_FB";
        eventBus.type = 0;
        org.greenrobot.eventbus.EventBus.getDefault().post(eventBus);
    }

    /**
     * Same pattern for baiduAd: it attaches a CleanBdAdListener, whose b sets bdClicked, then
     * posts the CleanViewAd_BD type 0 message that a fresh load also posts.
     */
    private void showBdCache(Context context) {
        baiduAd.a(new CleanBdAdListener(this));

        final MessageEventBus eventBus = new MessageEventBus();
        eventBus.receiveName = "CleanViewAd_BD";
        eventBus.type = 0;
        org.greenrobot.eventbus.EventBus.getDefault().post(eventBus);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public com.duapps.ad.e getBaiduAd() {
        return baiduAd;
    }

    /**
     * Example with no config: the window is 30. If the strategy's wall info is non-empty and
     * isWithinMinutes accepts cleanHomeAdLastTime, a type 4 message is posted; otherwise a type 3
     * message is posted. The stamp is written only on the Wi-Fi path, so the server branch is
     * reachable only within the window after a Wi-Fi strategy load.
     */
    public void loadHomeAd(Context context) {
        int cacheTime = 0;

        CleanerConfigInfo config = CleanerConfig.getInstance().getConfig();
        if (config == null) {
            cacheTime = homeDefaultCacheTime;
        } else {
            cacheTime = config.getaHomeCacheTime();
        }
        //server ad strategy
        if (!TextUtils.isEmpty(FotoAdStrategy.getMadWallInfo())
                && CommonUtils.isWithinMinutes(PrefKeys.cleanHomeAdLastTime, cacheTime, null)) {

            final MessageEventBus eventBus = new MessageEventBus();
            eventBus.type = 4;
            eventBus.receiveName = "CleanViewAd_Home";

            org.greenrobot.eventbus.EventBus.getDefault().post(eventBus);
            try {
                HashMap<String, String> item = new HashMap<>();
                item.put("Value", "HomeServer");
                FlurryAgent.logEvent(adTypeEvent, item);
                EventLogger.logEventWithAttributes(adTypeEvent, item);
            } catch (Throwable e) {

            }

        } else { //server has not ad

            if (CommonUtils.isWifiConnected(context)) {
                // On Wi-Fi the strategy is reloaded and the stamp refreshed, which opens the
                // server branch for later calls. Without Wi-Fi neither happens, and the local
                // message is still posted.
                FotoAdStrategy.loadStrategyOnceOnStartRemoved(context);
                PrefsUtils.putLong(PrefKeys.cleanHomeAdLastTime, Calendar.getInstance().getTimeInMillis());
            }

            final MessageEventBus eventBus = new MessageEventBus();
            eventBus.type = 3;
            eventBus.receiveName = "CleanViewAd_Home";
            org.greenrobot.eventbus.EventBus.getDefault().post(eventBus);

            try{
                HashMap<String, String> item = new HashMap<>();
                item.put("Value", "Local");
                FlurryAgent.logEvent(adTypeEvent,item);
                EventLogger.logEventWithAttributes(adTypeEvent,item);
            }catch (Throwable e){

            }
        }

        try{
            HashMap<String, String> item = new HashMap<>();
            item.put("Value", String.valueOf(cacheTime));
            FlurryAgent.logEvent("HomeCahceTime", item);
            EventLogger.logEventWithAttributes("HomeCahceTime", item);
        }catch (Throwable e){

        }
    }


    /**
     * Does nothing until PhoneCleanerApplication.adInitialized is true. Otherwise it follows the
     * same reuse-or-request rule as loadFacebookAd, using aBDCleanCacheTime or 5,
     * cleanBdAdLastTime and bdClicked, with a true baiduAd.a() in place of c().
     */
    private void loadBaiduAd(Context context) {
        if (PhoneCleanerApplication.adInitialized == false) {
            return;
        }

        int cacheTime = 0;
        CleanerConfigInfo info = CleanerConfig.getInstance().getConfig();
        if (info == null) {
            cacheTime = bdDefaultCacheTime;
        } else {
            cacheTime = info.getaBDCleanCacheTime();
        }

        if (CommonUtils.isWithinMinutes(PrefKeys.cleanBdAdLastTime, cacheTime, context)
                && baiduAd != null
                && baiduAd.a()
                && !bdClicked) {
            bdFromCache = true;
            try {
                HashMap<String, String> item = new HashMap<>();
                item.put("value", "Event_Cache");
                FlurryAgent.logEvent("CleanAd_BD", item);
                EventLogger.logEventWithAttributes("CleanAd_BD", item);
            } catch (Exception ignored) {
            }
            showBdCache(context);

        } else {
            bdFromCache = false;
            requestBaiduAd(context);
        }
    }

    private void requestBaiduAd(Context context) {

        int baidu_ad_place_id = Integer.valueOf("00000");

        // As with nativeAd, the field is replaced before the thread starts because
        // CleanBdRequestTask reads the ad from it.
        baiduAd = new com.duapps.ad.e(context, baidu_ad_place_id);
        new Thread(new CleanBdRequestTask(this)).start();
    }

}
