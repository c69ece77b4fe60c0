/*
 * Listener that CleanFbRequestTask attaches to a newly requested clean Facebook ad. Errors and
 * loads quit the task's Looper so its thread ends. A load of the current ad is announced and
 * timestamped, and a click marks the manager so the ad is not reused.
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

class CleanFbAdListener implements AdListener {
    final CleanFbRequestTask task;

    CleanFbAdListener(CleanFbRequestTask task) {
        this.task = task;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        task.looper.quit();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        task.looper.quit();
        Log.i("aaa", "fb AD load");

        // A load of an ad that requestFbAd has since replaced is logged as a mismatch and returns
        // before posting or stamping.
        if (ad != task.manager.nativeAd) {
            FlurryAgent.logEvent("CleanAdViewNativeAdDif_广告对象不一致");
            EventLogger.logEvent("CleanAdViewNativeAdDif_广告对象不一致");
            return;
        }

        {
            final MessageEventBus eventBus = new MessageEventBus();
            eventBus.receiveName = "CleanViewAd_FB";
            eventBus.type = 0;
            org.greenrobot.eventbus.EventBus.getDefault().post(eventBus);
        }

        task.manager.fbClicked = false;
        // loadFacebookAd measures its cache window from this stamp.
        PrefsUtils.putLong(PrefKeys.cleanFbAdLastTime, Calendar.getInstance().getTimeInMillis());
    }

    @Override
    public void onAdClicked(Ad ad) {
        task.manager.fbClicked = true;

        FlurryAgent.logEvent("CleanAdViewClick_清理界面点击广告");
        EventLogger.logEvent("CleanAdViewClick_清理界面点击广告");

    }
}
