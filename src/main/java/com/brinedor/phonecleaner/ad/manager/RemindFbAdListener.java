/*
 * Handles the outcome of a Facebook native ad load started by RemindFbLoadTask. Error and load
 * both quit the task's looper, so the load thread ends, and both clear fbLoading. A loaded ad is
 * published only if it is still the manager's current nativeAd: the view event is posted,
 * fbClicked is reset and the load time is saved for the reuse check. An ad that a newer request
 * has replaced is only logged. A click sets fbClicked so the next refresh requests a new ad.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.Calendar;

class RemindFbAdListener implements AdListener {
    final RemindFbLoadTask loadTask;

    RemindFbAdListener(RemindFbLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        loadTask.looper.quit();
        this.loadTask.manager.fbLoading = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.i("aaa", "fb AD load");
        loadTask.looper.quit();
        this.loadTask.manager.fbLoading = false;
        // A later requestFbAd replaces manager.nativeAd, so an older request that finishes late
        // lands here and is not shown.
        if (ad != this.loadTask.manager.nativeAd) {
            FlurryAgent.logEvent("RemindAdViewNativeAdDif_广告对象不一致");
            EventLogger.logEvent("RemindAdViewNativeAdDif_广告对象不一致");
        } else {
            MessageEventBus messageEventBus = new MessageEventBus();
            messageEventBus.receiveName = "RemindViewAd_FB";
            messageEventBus.type = 0;
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
            loadTask.manager.fbClicked = false;
            // This timestamp is what isWithinMinutes checks on later refreshes.
            PrefsUtils.putLong(PrefKeys.remindFbAdLastTime, Calendar.getInstance().getTimeInMillis());

        }


    }

    @Override
    public void onAdClicked(Ad ad) {
        try {
            // Set first inside the try, so the flag is updated before either analytics call can
            // throw.
            loadTask.manager.fbClicked = true;
            FlurryAgent.logEvent("RemindAdViewClick_清理完成推荐界面点击广告");
            EventLogger.logEvent("RemindAdViewClick_清理完成推荐界面点击广告");

        } catch (Exception e) {
            ;
        }
    }
}
