/*
 * Keeps one process-wide Facebook native ad and one duapps ad for the tools screen, and on each
 * refresh decides whether to reuse or replace them. An ad is reused only when four checks pass:
 * the isWithinMinutes check on its stored load time, the object exists, its SDK check passes, and
 * it has not been clicked. Reuse logs Event_Cache, attaches a click listener and posts a
 * MessageEventBus message telling the screen to read getFbAd or getBaiduAd. Any other refresh
 * builds a new ad object and starts a load thread whose listener posts the same message and stores
 * the load time. There is no loading flag, so such a refresh starts a new request even if one is
 * still running.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

public class ToolsAdManager {
    /**
     * Created lazily by getInstance and shared process-wide, so the ads and flags persist across
     * screens.
     */
    private static ToolsAdManager instance = null;

    /**
     * Replaced on every requestFbAd; ToolsFbAdListener compares the loaded ad against this field
     * to detect a request that has been replaced.
     */
    NativeAd nativeAd;
    com.duapps.ad.e baiduAd;

    private final String fbEventName = "ToolsAd_FB";

    private final String baiduEventName = "ToolsAd_BD";

    private final String typeKey = "ToolsAd_TYPE";

    private final int fbLimit = 5;

    private final int baiduLimit = 5;

    private final int cacheMinutes = 30;

    /**
     * Set by the click listeners and cleared on each fresh load; while it is true, refreshes
     * request new ads rather than reuse.
     */
    boolean fbClicked = false;
    boolean baiduClicked = false;

    private boolean fbCached = false;

    private boolean baiduCached = false;


    /**
     * Double null check, so the class lock is taken only while no instance exists yet.
     */
    public static ToolsAdManager getInstance() {
        if (instance == null) {
            synchronized (ToolsAdManager.class) {
                if (instance == null) {
                    instance = new ToolsAdManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns on a null context, and without network skips both the Crashlytics setup and the
     * refreshes.
     */
    public void init(final Context acivity) {
        if (acivity == null) return;
        if (NetworkUtils.isNetworkAvailable(acivity)) {
            try {
                Fabric.with(acivity, new Crashlytics());
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
            refreshFbAd(acivity);
            refreshBaiduAd(acivity);
        }
    }
    public void refreshFbAd(final Context context) {

        // Reuse the cached ad while it is still fresh and has not been clicked
        if (CommonUtils.isWithinMinutes(PrefKeys.toolsFbAdLastTime, 5, context) && nativeAd != null && nativeAd.c() && !fbClicked) {
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("value", "Event_Cache");
                FlurryAgent.logEvent(fbEventName, params);
                EventLogger.logEventWithAttributes(fbEventName, params);
            } catch (Exception e) {

            }
            showFbAd(context);
            fbCached = true;
        } else {
            fbCached = false;
            // Runs even if an earlier request is still loading; that earlier thread keeps going,
            // and the listener's identity check keeps its result from being shown.
            requestFbAd(context);
        }
    }
    private void requestFbAd(final Context context) {
        CleanerConfigInfo cleanerConfigInfo = CleanerConfig.getInstance().getConfig();

        // Falls back to a fixed placement id string when no config has been loaded.
        String clearfinish = cleanerConfigInfo == null ? "YOUR_FB_TOOLS_PLACEMENT_ID" : cleanerConfigInfo.getConfig_FB_TOOLS_AD_ID();
        nativeAd = new NativeAd(context, clearfinish);

        // The thread prepares its own Looper and stays in it until ToolsFbAdListener quits it.
        new Thread(new ToolsFbLoadTask(ToolsAdManager.this)).start();
    }
    private void showFbAd(final Context context) {
        // Swaps in the click-only listener, so clicks on the reused ad still set fbClicked.
        nativeAd.setAdListener(new ToolsFbClickListener(ToolsAdManager.this));

        // The load listener posts the same event, so the screen treats reused and fresh ads alike.
        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "ToolsViewAd_FB";
        messageEventBus.type = 0;
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
    }
    private void showBaiduAd(final Context activity) {
        baiduAd.a(new ToolsBdAdListener(ToolsAdManager.this));
        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "ToolsViewAd_BD";
        messageEventBus.type = 0;
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
    }
    public NativeAd getFbAd() {
        return nativeAd;
    }

    public com.duapps.ad.e getBaiduAd() {
        return baiduAd;
    }

    private void refreshBaiduAd(final Context context) {
        // Does nothing until PhoneCleanerApplication.adInitialized is true; init is its only
        // caller here.
        if (PhoneCleanerApplication.adInitialized) {
            if (CommonUtils.isWithinMinutes(PrefKeys.toolsBdAdLastTime, 5, context) && baiduAd != null && baiduAd.a() && !baiduClicked) {
                baiduCached = true;
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("value", "Event_Cache");
                    FlurryAgent.logEvent(baiduEventName, params);
                    EventLogger.logEventWithAttributes(baiduEventName, params);
                } catch (Exception e) {

                }
                showBaiduAd(context);
            } else {
                baiduCached = false;
                // As on the Facebook path, starts a new request even if one is already running.
                requestBaiduAd(context);
            }
        }
    }

    private void requestBaiduAd(final Context activity) {
        // DU ad placement id
        baiduAd = new com.duapps.ad.e(activity, Integer.valueOf("0").intValue());
        // The duapps load runs on its own Looper thread, which ends when ToolsBdLoadListener quits
        // it.
        new Thread(new ToolsBdLoadTask(ToolsAdManager.this)).start();
    }


}
