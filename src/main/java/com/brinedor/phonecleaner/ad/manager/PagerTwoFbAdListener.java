/*
 * Listener for a pager-two FB load run by PagerTwoFbLoadTask. Each outcome first quits the task's
 * looper. A loaded ad counts only if it is still the manager's current nativeAd. In that case,
 * PagerTwoViewAd_FB is posted at once, fbClicked is cleared and the load time is saved under
 * pagerTwoFbAdLastTime. Clicks set fbClicked and are logged.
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

class PagerTwoFbAdListener implements AdListener {

    final PagerTwoFbLoadTask task;

    PagerTwoFbAdListener(final PagerTwoFbLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // An error posts nothing and stores no time, leaving the earlier timestamp for the next
        // check.
        task.looper.quit();

    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.i("aaa", "fb AD load");
        task.looper.quit();
        // A newer requestFbAd may have replaced nativeAd during this load; a result for an object
        // that has been replaced is only logged.
        if (ad != task.manager.nativeAd) {
            FlurryAgent.logEvent("PagerTwoAdViewNativeAdDif_广告对象不一致");
            EventLogger.logEvent("PagerTwoAdViewNativeAdDif_广告对象不一致");
            return;
        }

        //fb广告加载成功 发送消息给UI 更新客户端更新
        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "PagerTwoViewAd_FB";
        messageEventBus.type = 0;
        // Posted from the thread running this callback, with no delay, unlike the floating
        // manager's 3000 ms.
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
        task.manager.fbClicked = false;
        // Written only on a matching load, so the 5-unit reuse window counts from the current
        // object's load.
        PrefsUtils.putLong(PrefKeys.pagerTwoFbAdLastTime, Calendar.getInstance().getTimeInMillis());

    }

    @Override
    public void onAdClicked(Ad ad) {
        try {
            // Set first inside the try so a click is recorded even if logging then fails.
            task.manager.fbClicked = true;
            FlurryAgent.logEvent("PagerTwoAdViewClick_点击广告");
            EventLogger.logEvent("PagerTwoAdViewClick_点击广告");
        } catch (Exception ignored) {
        }

    }
}
