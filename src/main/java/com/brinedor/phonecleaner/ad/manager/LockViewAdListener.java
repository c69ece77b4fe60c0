/*
 * Listener for a Facebook lock-view ad requested directly by LockViewAdRequester. A load or an
 * error quits the requester's looper. A load of the current lockViewNativeAd posts a LockViewAd_FB
 * event of type 0, clears fbAdClicked and stamps applockFbAdLastTime. A click sets fbAdClicked so
 * the ad is not reused.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

class LockViewAdListener implements AdListener {

    final LockViewAdRequester manager;

    LockViewAdListener(LockViewAdRequester mediationLoadAdPommelListener) {
        this.manager = mediationLoadAdPommelListener;
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        manager.looper.quit();

    }


    @Override
    public void onAdLoaded(Ad ad) {
        manager.looper.quit();
        // requestFbAd may have put a new NativeAd in place since this request, so a callback from
        // the old ad is logged and ignored.
        if (ad != manager.manager.lockViewNativeAd){
            FlurryAgent.logEvent("AppLockViewNativeAdDif_广告对象不一致");
            EventLogger.logEvent("AppLockViewNativeAdDif_广告对象不一致");
            return;
        }

        MessageEventBus event = new MessageEventBus();
        event.receiveName = "LockViewAd_FB";
        event.type = 0;
        EventBus.getDefault().post(event);
        manager.manager.fbAdClicked = false;
        // loadFbAd measures both of its cache windows from this stamp.
        PrefsUtils.putLong(PrefKeys.applockFbAdLastTime, Calendar.getInstance().getTimeInMillis());
    }

    @Override
    public void onAdClicked(Ad ad) {
        manager.manager.fbAdClicked = true;
        try {
            EventLogger.logEvent("AppLockViewClick_悬浮窗点击广告");
        } catch (Exception e) {
        }
    }
}
