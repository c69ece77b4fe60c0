/*
 * Receives the outcome of a fresh battery FB request made by BatteryFbRequestTask. onError and
 * onAdLoaded both quit the task's looper first so the request thread returns from Looper.loop. On
 * load it posts BatteryViewAd_FB and resets fbAdClicked only if the ad is still the loader's
 * current one; onAdClicked marks the ad clicked so the next loadFbAd requests anew.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

class BatteryFbAdListener implements AdListener {

    final BatteryFbRequestTask requestTask;

    BatteryFbAdListener(BatteryFbRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Nothing is posted and no timestamp is written on error.
        requestTask.looper.quit();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        requestTask.looper.quit();
        Log.i("aaa","fb AD load");

        // A later requestFbAd replaces fbNativeAd, so a load arriving for an older object fails
        // this identity check and is only logged, leaving the flag and timestamp unchanged.
        if (ad == requestTask.loader.fbNativeAd) {
            MessageEventBus messageEventBus = new MessageEventBus();
            messageEventBus.receiveName = "BatteryViewAd_FB";
            messageEventBus.type = 0;
            EventBus.getDefault().post(messageEventBus);
            requestTask.loader.fbAdClicked = false;
            // This timestamp is what isWithinMinutes compares against on the next loadFbAd.
            PrefsUtils.putLong(PrefKeys.batteryFbAdLastTime, Calendar.getInstance().getTimeInMillis());
        }else {
            FlurryAgent.logEvent("BatteryAdViewNativeAdDif_广告对象不一致");
            EventLogger.logEvent("BatteryAdViewNativeAdDif_广告对象不一致");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

        try {
            requestTask.loader.fbAdClicked = true;
            FlurryAgent.logEvent("BatteryAdViewClick_省电界面点击广告");
            EventLogger.logEvent("BatteryAdViewClick_省电界面点击广告");
        } catch (Exception e) {

        }
    }
}
