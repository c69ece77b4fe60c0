/*
 * Listener for an FB load run by FloatFbLoadTask. Each outcome first quits the task's looper so
 * the worker thread can end. A loaded ad is used only if it is still the manager's current
 * nativeAd; then what 1 is queued for 3000 ms later, fbClicked is cleared and the load time is
 * saved. Clicks set fbClicked and are logged.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Message;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.Calendar;

class FloatFbAdListener implements AdListener {

    final FloatFbLoadTask task;

    FloatFbAdListener(final FloatFbLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // An error posts nothing and stores no time, so the next showFbAdOrLoad sees the old
        // timestamp.
        task.looper.quit();

    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.i("aaa", "fb AD load");
        task.looper.quit();
        // A later requestFbAd may have replaced nativeAd while this load was running; a result for
        // an object that has been replaced is only logged, and nothing is shown or timestamped.
        if (ad != task.manager.nativeAd) {
            FlurryAgent.logEvent("FloatAdViewNativeAdDif_广告对象不一致");
            EventLogger.logEvent("FloatAdViewNativeAdDif_广告对象不一致");
            return;
        }

        //fb广告加载成功 延迟3秒通知UI更新
        Message msg = Message.obtain();
        msg.what = 1;
        task.manager.handler.sendMessageDelayed(msg, 3000);
        task.manager.fbClicked = false;
        // Saved only on a matching load, so the cache window in showFbAdOrLoad counts from the
        // last successful load of the current object.
        PrefsUtils.putLong(PrefKeys.floatFbAdLastTime, Calendar.getInstance().getTimeInMillis());

    }

    @Override
    public void onAdClicked(Ad ad) {
        try {
            // Set before logging, inside the try, so a click is still recorded if logging fails
            // afterwards.
            task.manager.fbClicked = true;
            FlurryAgent.logEvent("FloatAdViewClick_清理悬浮窗点击广告");
            EventLogger.logEvent("FloatAdViewClick_清理悬浮窗点击广告");
        } catch (Exception ignored) {
        }

    }
}
