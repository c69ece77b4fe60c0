/*
 * Handles the result of a Facebook native ad load started by ToolsFbLoadTask. Error and load both
 * quit the task's looper, so the load thread ends. A loaded ad is published only if it is still
 * the manager's current nativeAd: the view event is posted, fbClicked is reset and the load time
 * is saved for the reuse check. A loaded ad that a newer request has replaced is only logged. A
 * click sets fbClicked.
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

class ToolsFbAdListener implements AdListener {
    final ToolsFbLoadTask loadTask;

    ToolsFbAdListener(ToolsFbLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        loadTask.looper.quit();

    }

    @Override
    public void onAdLoaded(Ad ad) {
        loadTask.looper.quit();
        Log.i("aaa", "fb AD load");
        // Reached when a later refresh started a new request before this one finished.
        if (ad != this.loadTask.manager.nativeAd) {
            FlurryAgent.logEvent("ToolsAdViewNativeAdDif_广告对象不一致");
            EventLogger.logEvent("ToolsAdViewNativeAdDif_广告对象不一致");
        } else {
            MessageEventBus messageEventBus = new MessageEventBus();
            messageEventBus.receiveName = "ToolsViewAd_FB";
            messageEventBus.type = 0;
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
            loadTask.manager.fbClicked = false;
            PrefsUtils.putLong(PrefKeys.toolsFbAdLastTime, Calendar.getInstance().getTimeInMillis());

        }


    }

    @Override
    public void onAdClicked(Ad ad) {
        try {
            loadTask.manager.fbClicked = true;
            FlurryAgent.logEvent("ToolsAdViewClick_工具界面点击广告");
            EventLogger.logEvent("ToolsAdViewClick_工具界面点击广告");
        } catch (Exception e) {
            ;
        }
    }
}
