/*
 * Decides, for the battery screen, whether to reuse a held native ad or request a new one for an
 * FB NativeAd and a bd ad, and picks a home ad type; each outcome is posted as a MessageEventBus
 * on the default EventBus. init runs the three paths in order once the network is up. A fresh
 * request stores a new ad object in a field and starts a thread running a request task. The
 * listeners that task registers write the clicked flags and pref timestamps back, and the next
 * load call reads them to choose between cache and reload.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.text.TextUtils;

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

import org.greenrobot.eventbus.EventBus;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Control the BatteryAd loading
 */
public class BatteryAdLoader {
    private static BatteryAdLoader instance = null;
    public BatteryAdLoader() { }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * test repeated under the class lock stops two threads that both saw null from each building
     * one.
     */
    public static BatteryAdLoader getInstance() {
        if (instance == null) {
            synchronized (BatteryAdLoader.class) {
                if (instance == null) {
                    instance = new BatteryAdLoader();
                }
            }
        }
        return instance;
    }

    private final String fbEventName = "BatteryAd_FB";
    private final String bdEventName = "BatteryAd_BD";
    private final String typeEventName = "BatteryAd_TYPE";

    private final int fbDefaultCacheTime = 5;
    private final int bdDefaultCacheTime = 5;
    private final int homeDefaultCacheTime = 30;

    /**
     * Current ad objects. Each fresh request replaces the field before its thread starts, and the
     * request task, the show methods and the getters all read the field itself.
     */
    NativeAd fbNativeAd;
    com.duapps.ad.e bdNativeAd;

    /**
     * Set true by the click callbacks and back to false by the load listeners when a new ad
     * arrives; while true, the load methods skip the cache and request again.
     */
    boolean fbAdClicked = false;
    boolean bdAdClicked = false;
    private boolean fbUsingCache = false;
    private boolean bdUsingCache = false;

    /**
     * Does nothing for a null context or no network; otherwise sets up Crashlytics and runs the
     * FB, bd and home paths in that order.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }

        // Without network none of the three paths runs, so this call posts no message at all, not
        // even a home type.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        // A Fabric setup failure is only logged, so ad loading still goes ahead.
        try {
            Fabric.with(context, new Crashlytics());
        }catch (Exception exception) {
            Crashlytics.logException(exception);
        }

        // loadBdAd returns at once unless PhoneCleanerApplication.adInitialized is true, so when
        // that flag is false only the FB and home messages are posted.
        loadFbAd(context);
        loadBdAd(context);
        loadHomeAd(context);
    }

    /**
     * Control FB ad init
     */
    public void loadFbAd(Context context) {
        CleanerConfigInfo configInfo = CleanerConfig.getInstance().getConfig();
        int cacheTime = (configInfo == null? fbDefaultCacheTime : configInfo.getaFBBatteryCacheTime());
        // The cached ad is reused only when CommonUtils.isWithinMinutes returns true for the last load
        // time, an ad object exists, fbNativeAd.c() holds and it has not been clicked. Otherwise a
        // new ad is requested.
        if (CommonUtils.isWithinMinutes(PrefKeys.batteryFbAdLastTime, cacheTime, context) && fbNativeAd != null && fbNativeAd.c() && !fbAdClicked) {
            // using cache
            try {
                // Logging sits in its own try so a Flurry or EventLogger failure cannot stop the
                // cached ad from being shown.
                HashMap<String, String> params = new HashMap<>();
                params.put("value", "Event_Cache");
                FlurryAgent.logEvent(fbEventName, params);
                EventLogger.logEventWithAttributes(fbEventName, params);
            } catch (Exception e) {}
            // No load callback will come for an ad already held, so the ready message has to be
            // posted here instead.
            showFbCachedAd(context);
            fbUsingCache = true;
        } else {
            // request a new ad
            fbUsingCache = false;
            // requestFbAd overwrites fbNativeAd, so a held ad that failed the reuse test is
            // dropped.
            requestFbAd(context);
        }
    }

    /**
     * The id comes from config, with a fixed fallback when config is null. fbNativeAd must be set
     * before the thread starts, because BatteryFbRequestTask reads it from the loader on that
     * thread.
     */
    private void requestFbAd(Context context) {
        CleanerConfigInfo configInfo = CleanerConfig.getInstance().getConfig();
        String id = configInfo == null ? "220741031627438_233468937021314" : configInfo.getConfig_FB_BATTERY_AD_ID();
        fbNativeAd = new NativeAd(context, id);
        new Thread(new BatteryFbRequestTask(this)).start();
    }

    /**
     * Swaps in a listener that only tracks clicks, then posts the same type 0 BatteryViewAd_FB
     * message that BatteryFbAdListener posts after a fresh load, so receivers handle both alike.
     */
    private void showFbCachedAd(Context context) {
        fbNativeAd.setAdListener(new BatteryFbClickListener(this));
        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "BatteryViewAd_FB";
        messageEventBus.type = 0;
        EventBus.getDefault().post(messageEventBus);
    }

    /**
     * Same as showFbCachedAd for the bd ad: BatteryBdListener only marks clicks, and the message
     * matches the one BatteryBdLoadListener posts.
     */
    private void showBdCachedAd(Context context) {
        bdNativeAd.a(new BatteryBdListener(this));

        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "BatteryViewAd_BD";
        messageEventBus.type = 0;
        EventBus.getDefault().post(messageEventBus);
    }

    public NativeAd getFbNativeAd()  {
        return fbNativeAd;
    }

    public com.duapps.ad.e getBdNativeAd() {
        return bdNativeAd;
    }

    /**
     * Posts type 4 when FotoAdStrategy has wall info and isWithinMinutes returns true for the home key.
     * Otherwise it posts type 3 and, if connected, reloads the strategy and stamps the time.
     */
    public void loadHomeAd(Context context) {
        CleanerConfigInfo configInfo = CleanerConfig.getInstance().getConfig();
        int cacheTime = (configInfo == null? this.homeDefaultCacheTime : configInfo.getaHomeCacheTime());

        // isWithinMinutes is called here with a null context.
        if (!TextUtils.isEmpty(FotoAdStrategy.getMadWallInfo() ) &&
            CommonUtils.isWithinMinutes(PrefKeys.batteryHomeAdLastTime, cacheTime, null)) {

            MessageEventBus messageEventBus = new MessageEventBus();
            messageEventBus.type = 4;
            messageEventBus.receiveName = "BatteryViewAd_Home";
            EventBus.getDefault().post(messageEventBus);

            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("Value", "HomeServer");
                FlurryAgent.logEvent(typeEventName, params);
                EventLogger.logEventWithAttributes(typeEventName, params);
            } catch (Throwable throwable) {

            }

        }else {
            // The strategy reload and the timestamp happen only on Wi-Fi, so later calls measure
            // the window from the last Wi-Fi reload, not from this call; type 3 is posted either
            // way.
            if (CommonUtils.isWifiConnected(context)) {
                FotoAdStrategy.loadStrategyOnceOnStartRemoved(context);
                PrefsUtils.putLong(PrefKeys.batteryHomeAdLastTime, Calendar.getInstance().getTimeInMillis());
            }
            MessageEventBus messageEventBus = new MessageEventBus();
            messageEventBus.type = 3;
            messageEventBus.receiveName = "BatteryViewAd_Home";
            EventBus.getDefault().post(messageEventBus);
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("Value", "Local");
                FlurryAgent.logEvent(typeEventName, params);
                EventLogger.logEventWithAttributes(typeEventName, params);
            } catch (Throwable throwable) {

            }
        }

        // The cache time in force is logged on every call, whichever branch ran.
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("Value", String.valueOf(cacheTime));
            FlurryAgent.logEvent("HomeCahceTime", params);
            EventLogger.logEventWithAttributes("HomeCahceTime", params);
        }catch (Throwable throwable) {

        }

    }

    /**
     * Same cache-or-request choice as loadFbAd, but skipped entirely when
     * PhoneCleanerApplication.adInitialized is false, leaving bdNativeAd and the flags as they
     * were.
     */
    private void loadBdAd(Context context) {
        if (PhoneCleanerApplication.adInitialized) {
            CleanerConfigInfo configInfo = CleanerConfig.getInstance().getConfig();
            int cacheTime = (configInfo == null? bdDefaultCacheTime : configInfo.getaBDBatteryCacheTime());

            // Reuse needs all four: the batteryBdAdLastTime window, an existing ad, bdNativeAd.a()
            // true and no click since the last load.
            if (CommonUtils.isWithinMinutes(PrefKeys.batteryBdAdLastTime, cacheTime, context) && bdNativeAd != null && bdNativeAd.a() && !bdAdClicked) {
                bdUsingCache = true;
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("value", "Event_Cache");
                    FlurryAgent.logEvent(bdEventName, params);
                    EventLogger.logEventWithAttributes(bdEventName, params);
                } catch (Exception e) {}
                showBdCachedAd(context);
            } else {
                bdUsingCache = false;
                requestBdAd(context);
            }
        }
    }

    /**
     * Fixed numeric id; the new object replaces bdNativeAd before BatteryBdRequestTask reads it on
     * its thread.
     */
    private void requestBdAd(Context context) {
        int id = Integer.valueOf("11152").intValue();
        bdNativeAd = new com.duapps.ad.e(context, id);
        new Thread(new BatteryBdRequestTask(this)).start();
    }
}
