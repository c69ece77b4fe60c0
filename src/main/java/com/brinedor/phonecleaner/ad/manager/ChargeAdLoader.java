/*
 * Chooses, for the charge screen, between reusing and re-requesting a bd ad and an FB NativeAd,
 * and posts ready ads on the default EventBus. init keeps the context weakly and runs only on
 * Wi-Fi, loading bd before FB. Fresh requests run on new threads through task classes whose
 * listeners write the clicked flags and timestamps back here. The FB path has a middle tier: a
 * held ad is still shown while a replacement is requested into pendingFbNativeAd, which loadFbAd
 * moves into fbNativeAd when fbPendingSwap is true.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Control the ChargeAd loading
 * and save the native ad in memory
 */
public class ChargeAdLoader {

    private static ChargeAdLoader instance = null;
    /**
     * Weak, so holding the last init context here does not keep it alive.
     */
    private static WeakReference<Context> contextRef = null;

    public ChargeAdLoader() {

    }

    public static ChargeAdLoader getInstance() {

        if (instance == null) {
            synchronized (ChargeAdLoader.class) {
                if (instance == null) {
                    instance = new ChargeAdLoader();
                }
            }
        }


        return instance;
    }

    private final String fbEventName = "ChargeFB_AD";
    private final String fbAssetEventName = "ChargeAssetFB_AD";
    private final String bdEventName = "ChargeBD_AD";

    /**
     * fbNativeAd is the ad shown; pendingFbNativeAd receives the replacement request, and loadFbAd
     * moves it into fbNativeAd when fbPendingSwap is true.
     */
    NativeAd fbNativeAd;
    NativeAd pendingFbNativeAd;
    com.duapps.ad.e bdNativeAd;

    boolean bdAdClicked = false;
    boolean fbAdClicked = false;
    boolean fbPendingSwap = false;

    /**
     * Replaces any earlier weak reference with one to this context before the Wi-Fi check.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }

        if (context != null) {
            if (contextRef != null) {
                contextRef.clear();
                contextRef = null;
            }

            contextRef = new WeakReference<Context>(context);
        }

        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        // Unlike BatteryAdLoader.init this needs Wi-Fi, not just any network, and has no home ad
        // path.
        if (!CommonUtils.isWifiConnected(contextRef.get())) {
            return;
        }

        loadBdAd(context);
        loadFbAd(context);

    }

    /**
     * 加载百度广告
     */
    private void loadBdAd(Context context) {

        if (!PhoneCleanerApplication.adInitialized) {
            return;
        }

        CleanerConfigInfo configInfo = CleanerConfig.getInstance().getConfig();
        int cacheTime = (configInfo == null? 3 : configInfo.getaBDCgCacheTime());


        // Reuse needs the chargeBdAdLastTime window, a held ad with a() true and no click since
        // the last load; in every other case a new ad is requested.
        if (CommonUtils.isWithinMinutes(PrefKeys.chargeBdAdLastTime, cacheTime, context) && bdNativeAd != null && bdNativeAd.a() && !bdAdClicked) {
            // using cache
            showBdCachedAd();
        } else {
            // request a new ad
            requestBdAd(context);
        }

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("value", String.valueOf(cacheTime));
            FlurryAgent.logEvent("ChargeBDTime", params);
            EventLogger.logEventWithAttributes("ChargeBDTime", params);
        } catch (Throwable throwable1) {

        }
    }

    /**
     * The new object replaces bdNativeAd before ChargeBdRequestTask reads it on its own thread.
     */
    private void requestBdAd(Context context) {
        int id = Integer.valueOf("10914").intValue();
        bdNativeAd = new com.duapps.ad.e(context, id);
        new Thread(new ChargeBdRequestTask(this)).start();
    }

    /**
     * Swaps in a listener that only marks clicks and posts the same ChargeViewAd_BDU type 0
     * message that ChargeBdListener posts after a fresh load.
     */
    private void showBdCachedAd() {
        bdNativeAd.a(new ChargeBdSimpleListener(this));

        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "ChargeViewAd_BDU";
        messageEventBus.type = 0;
        EventBus.getDefault().post(messageEventBus);

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("Value", "Event_Cache");
            FlurryAgent.logEvent(bdEventName, params);
            EventLogger.logEventWithAttributes(bdEventName, params);
        } catch (Exception e) {}
    }

    /**
     * Load the Facebook ad
     */
    private void loadFbAd(Context context) {
        CleanerConfigInfo configInfo = CleanerConfig.getInstance().getConfig();
        int cacheTime = (configInfo == null? 3 : configInfo.getaFBCgCacheTime());

        // The swap runs before the cache test, so the test and showFbCachedAd see the replacement
        // and not the ad it replaces.
        if (fbPendingSwap) {
            fbNativeAd = pendingFbNativeAd;
            fbPendingSwap = false;
        }

        // Three tiers, each reuse tier also needing a held ad with c() true and no click: the
        // cacheTime window reuses the ad, the 60 * 3 window reuses it and requests a replacement,
        // anything else requests anew. Example with no config: cacheTime is 3, so an ad failing
        // the 3 check but passing the 180 check takes the middle tier.
        if (CommonUtils.isWithinMinutes(PrefKeys.chargeFbAdLastTime, cacheTime, context) && fbNativeAd != null && fbNativeAd.c() && !fbAdClicked) {
            // using cache
            showFbCachedAd();
        } else if (CommonUtils.isWithinMinutes(PrefKeys.chargeFbAdLastTime, 60 * 3, context) && fbNativeAd != null && fbNativeAd.c() && !fbAdClicked) {
            // using cache and loading a replacement ad
            showFbCachedAd();
            // The replacement goes into pendingFbNativeAd, so fbNativeAd stays the shown ad until
            // a later swap.
            requestFbAssetAd(context);
        } else {
            // request a new ad
            requestFbAd(context);
        }

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("value", String.valueOf(cacheTime));
            FlurryAgent.logEvent("ChargeFBTime", params);
            EventLogger.logEventWithAttributes("ChargeFBTime", params);
        } catch (Throwable throwable1) {

        }
    }

    /**
     * Same id source as requestFbAd; only the field written differs.
     */
    private void requestFbAssetAd(Context context) {
        CleanerConfigInfo configInfo = CleanerConfig.getInstance().getConfig();
        String id = configInfo == null ? "220741031627438_254065904961617" : configInfo.getConfig_FB_CHARGE_AD_ID();
        pendingFbNativeAd = new NativeAd(context, id);
        new Thread(new ChargeAssetFbRequestTask(this, context)).start();
    }

    private void requestFbAd(Context context) {

        CleanerConfigInfo configInfo = CleanerConfig.getInstance().getConfig();
        String id = configInfo == null ? "220741031627438_254065904961617" : configInfo.getConfig_FB_CHARGE_AD_ID();
        fbNativeAd = new NativeAd(context, id);
        new Thread(new ChargeFbRequestTask(this, context)).start();
    }

    /**
     * Posts the ChargeViewAd_FB type 0 message here, as no load callback will come for an ad
     * already held.
     */
    private void showFbCachedAd() {
        fbNativeAd.setAdListener(new ChargeAdHolderClickListener(this));

        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "ChargeViewAd_FB";
        messageEventBus.type = 0;
        EventBus.getDefault().post(messageEventBus);

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("Value", "Event_Cache");
            FlurryAgent.logEvent(fbEventName, params);
            EventLogger.logEventWithAttributes(fbEventName, params);
        } catch (Exception e) {

        }
    }

    public com.duapps.ad.e getBdNativeAd() {
        return bdNativeAd;
    }

    public NativeAd getFbNativeAd() {
        return fbNativeAd;
    }

}
