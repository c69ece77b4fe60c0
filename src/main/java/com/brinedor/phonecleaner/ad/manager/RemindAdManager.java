/*
 * Keeps one process-wide Facebook native ad and one duapps ad for the remind screen, and on each
 * refresh decides whether to reuse the current ad or request a new one. An ad is reused only when
 * four checks pass: the isWithinMinutes check on its stored load time, the object exists, its own
 * SDK check passes, and it has not been clicked. Reuse logs an Event_Cache event, attaches a click
 * listener and posts a MessageEventBus message so the screen can read getFbAd or getBaiduAd.
 * Otherwise a request builds a new ad object, sets a loading flag, stores the request time in
 * prefs and starts a load thread. That thread's listeners later clear the loading flag, reset the
 * clicked flag and store the load time. The package-visible flags are the state shared with those
 * task and listener classes.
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
import com.brinedor.phonecleaner.utils.PrefsUtils;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

public class RemindAdManager {
    /**
     * Created lazily by getInstance and then shared by every caller, so the ad objects and flags
     * below live for the whole process.
     */
    private static RemindAdManager instance = null;

    /**
     * Replaced by requestFbAd on every new request, so a load listener from an earlier request can
     * find that its ad no longer matches this field.
     */
    NativeAd nativeAd;
    /**
     * Replaced on each requestBaiduAd; the load task and listeners reach the current object
     * through the manager.
     */
    com.duapps.ad.e baiduAd;


    private final String fbEventName = "RemindAd_FB";

    private final String baiduEventName = "RemindAd_BD";

    private final String typeKey = "RemindAd_TYPE";

    private final int fbLimit = 5;

    private final int baiduLimit = 5;

    private final int cacheMinutes = 30;

    /**
     * Set true by the click listeners and cleared when a new ad loads; while it is true, refreshes
     * skip the cached ad and request a fresh one.
     */
    boolean fbClicked = false;
    boolean baiduClicked = false;

    /**
     * Records whether the most recent refresh reused the existing ad rather than requesting one.
     */
    private boolean fbCached = false;

    private boolean baiduCached = false;

    /**
     * True from request until the load listener reports success or error; it keeps a refresh from
     * starting a second load thread for the same slot.
     */
    boolean fbLoading = false;

    boolean baiduLoading = false;

    /**
     * Double null check, so the class lock is taken only while no instance exists yet.
     */
    public static RemindAdManager getInstance() {
        if (instance == null) {
            synchronized (RemindAdManager.class) {
                if (instance == null) {
                    instance = new RemindAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null context returns at once, and with no network neither the Crashlytics setup nor any ad
     * refresh happens.
     */
    public void init(final Context acivity) {
        if (acivity == null) return;
        if (NetworkUtils.isNetworkAvailable(acivity)) {
            try {
                // A failure here is logged and does not stop the two refreshes that follow.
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
        if (CommonUtils.isWithinMinutes(PrefKeys.remindFbAdLastTime, 5, context) && nativeAd != null && nativeAd.c() && !fbClicked) {
            // Analytics failures on a cache hit are swallowed so they never keep the ad from being
            // shown.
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
            // A request older than one minute is treated as finished
            if (fbLoading && System.currentTimeMillis() - PrefsUtils.getLong(PrefKeys.lastRemindRequestNewFb, 0l) > 60 * 1000) {
                fbLoading = false;
            }
            // While a load is still inside its minute, the refresh does nothing and the screen
            // waits for the listener's event.
            if (!fbLoading) requestFbAd(context);
        }
    }
    private void requestFbAd(final Context context) {

        CleanerConfigInfo cleanerConfigInfo = CleanerConfig.getInstance().getConfig();

        // Falls back to a fixed placement id string when no config has been loaded.
        String clearfinish = cleanerConfigInfo == null ? "YOUR_FB_REMIND_PLACEMENT_ID" : cleanerConfigInfo.getConfig_FB_REMIND_AD_ID();
        nativeAd = new NativeAd(context, clearfinish);
        // Set before the thread starts, so a refresh arriving during startup already sees the load
        // as in progress.
        fbLoading = true;
        // refreshFbAd compares against this stored request time to expire a stuck loading flag.
        PrefsUtils.putLong(PrefKeys.lastRemindRequestNewFb, System.currentTimeMillis());
        // The thread prepares its own Looper and stays in it until the load listener quits it.
        new Thread(new RemindFbLoadTask(RemindAdManager.this)).start();
    }
    private void showFbAd(final Context context) {
        // Replaces the load listener, so clicks on the reused ad still set fbClicked.
        nativeAd.setAdListener(new RemindFbClickListener(RemindAdManager.this));

        // The load listener posts the same message on success, so the screen handles reused and
        // fresh ads alike.
        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "RemindViewAd_FB";
        messageEventBus.type = 0;
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
    }

    /**
     * Mirrors showFbAd for the duapps ad: it attaches a listener whose b callback sets
     * baiduClicked, then posts the view event.
     */
    private void showBaiduAd(final Context activity) {
        baiduAd.a(new RemindBdAdListener(RemindAdManager.this));
        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "RemindViewAd_BD";
        messageEventBus.type = 0;
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);

    }
    /**
     * Returns null before the first request, and otherwise the object from the latest request,
     * even if that object has not finished loading.
     */
    public NativeAd getFbAd() {
        return nativeAd;
    }

    public com.duapps.ad.e getBaiduAd() {
        return baiduAd;
    }

    /**
     * Called only from init in this class, and does nothing until
     * PhoneCleanerApplication.adInitialized is true.
     */
    private void refreshBaiduAd(final Context context) {
        if (PhoneCleanerApplication.adInitialized) {
            // Uses the same four reuse conditions as the Facebook path, with baiduAd.a() in place
            // of nativeAd.c().
            if (CommonUtils.isWithinMinutes(PrefKeys.remindBdAdLastTime, 5, context) && baiduAd != null && baiduAd.a() && !baiduClicked) {
                baiduCached = true;
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("value", "Event_Cache");
                    FlurryAgent.logEvent(baiduEventName, params);
                    EventLogger.logEventWithAttributes(baiduEventName, params);
                } catch (Exception e2) {

                }
                showBaiduAd(context);
            } else {
                baiduCached = false;
                // Expires a stuck loading flag after one minute, as the Facebook path does, but
                // keyed on its own request timestamp.
                if (baiduLoading && System.currentTimeMillis() - PrefsUtils.getLong(PrefKeys.lastRemindRequestNewBd, 0l) > 60 * 1000) {
                    baiduLoading = false;
                }
                if (!baiduLoading) requestBaiduAd(context);
            }
        }
    }
    private void requestBaiduAd(final Context activity) {
        // DU ad placement id
        baiduAd = new com.duapps.ad.e(activity, Integer.valueOf("0").intValue());
        // The flag and timestamp are set before the load thread starts, matching requestFbAd.
        baiduLoading = true;
        PrefsUtils.putLong(PrefKeys.lastRemindRequestNewBd, System.currentTimeMillis());
        new Thread(new RemindBdLoadTask(RemindAdManager.this)).start();
    }
}
