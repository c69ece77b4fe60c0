/*
 * Loads two interstitials, one from Facebook and one from AdMob, into a shared instance and lets
 * callers show whichever one is ready. init sets up Crashlytics, checks the network, marks
 * PhoneCleanerApplication.themebackAdRequested and then starts both loads, each of which drops its
 * previous ad first. The show methods report through their return value whether anything was
 * shown, so a caller can try one network and fall back to the other.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.InterstitialAd;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.google.android.gms.ads.AdRequest;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import com.brinedor.phonecleaner.utils.NetworkUtils;

public class ThemebackAdLoader {
    private static ThemebackAdLoader instance = null;
    InterstitialAd fbInterstitial;
    private final String fbTag = "ThemebackAd_FB";
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private AdRequest adRequest;
    private final String admobTag = "ThemebackAd_Admob";

    public ThemebackAdLoader() {
    }

    public static ThemebackAdLoader getInstance() {
        if (instance == null) {
            synchronized (ThemebackAdLoader.class) {
                if (instance == null) {
                    instance = new ThemebackAdLoader();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }
        WeakReference<Context> cxt = new WeakReference<>(context);
        if (null == cxt || null == cxt.get()) return;
        try {
            Fabric.with((Context) cxt.get(), new Crashlytics());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        // Without a network, Crashlytics is still set up, but the requested flag stays unset and
        // neither ad loads.
        if (NetworkUtils.isNetworkAvailable((Context) cxt.get()) == false) {
            return;
        }
        //start load
        try {
            // The flag is set before either load starts, so it records the attempt, not a success.
            PhoneCleanerApplication.themebackAdRequested = true;
        } catch (Throwable e) {
        }

        loadFacebook((Context) cxt.get());
        loadAdmob((Context) cxt.get());
    }

    /**
     * Drops any previous interstitial and request, builds new ones and attaches AdmobListener
     * before loadAd so that no callback is missed. Any throwable is swallowed, and when one occurs
     * the Request event is not logged.
     */
    private void loadAdmob(Context context) {
        if (context == null) {
            return;
        }

        if (admobInterstitial != null) {
            admobInterstitial = null;
        }
        if (adRequest != null) {
            adRequest = null;
        }
        try {
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            admobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adRequest = new AdRequest.Builder().build();
            admobInterstitial.setAdListener(new AdmobListener(this));

            admobInterstitial.loadAd(adRequest);
            HashMap<String, String> map = new HashMap<>();
            map.put("value", "Request");
            EventLogger.logEventWithAttributes("ThemebackAd_Admob", map);

        } catch (Throwable e) {
        }
    }


    /**
     * The placement id comes from the config's result-back id, or from a fixed fallback when no
     * config is loaded; ThemeBackLoadTask then runs on a new thread.
     */
    private void loadFacebook(Context context) {
        if (context == null) {
            return;
        }

        if (fbInterstitial != null) {
            fbInterstitial = null;
        }

        Log.i("adtestadtest", "shen men gui ");
        CleanerConfigInfo info = CleanerConfig.getInstance().getConfig();
        String themebackad_id;
        if (info == null) {
            themebackad_id = "YOUR_FB_THEMEBACK_PLACEMENT_ID";
        } else {
            themebackad_id = info.getConfig_FB_RESULT_BACK_AD_ID();
        }
        fbInterstitial = new InterstitialAd(context, themebackad_id);

        new Thread(new ThemeBackLoadTask(this)).start();
    }


    /**
     * Returns true only after showing a loaded AdMob interstitial, and false when none exists or
     * it has not loaded yet.
     */
    public boolean showAdmob() {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
            return true;
        }
        return false;
    }

    /**
     * Returns true after calling d() when an interstitial exists and its c() is true; otherwise it
     * returns false with no other effect.
     */
    public boolean showFacebook() {
        if (fbInterstitial != null && fbInterstitial.c()) {
            fbInterstitial.d();
            return true;
        }
        return false;
    }

    public void releaseAdmob() {
        if (admobInterstitial != null) {
            admobInterstitial = null;
        }
        if (adRequest != null) {
            adRequest = null;
        }

    }

    public void releaseFacebook() {
        if (fbInterstitial != null) {
            // b() is called on the ad before the reference is dropped; showFacebook then returns
            // false until the next loadFacebook.
            fbInterstitial.b();
            fbInterstitial = null;
        }
    }
}
