/*
 * Receives results for the native ad that FbAdRequestTask requests on its looper thread.
 * onAdLoaded and onError quit that looper so the task's thread can end. A load is accepted only
 * when the reported ad is still the manager's current fbAd. The view is then notified over
 * EventBus, the click flag is cleared and the load time is saved for loadFbCache's reuse test.
 * Clicks are passed to FbClickRunnable on the context's main looper.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Handler;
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

import org.greenrobot.eventbus.EventBus;

class FbAdListener implements AdListener {

    final FbAdRequestTask requestTask;

    FbAdListener(FbAdRequestTask requestTask){
        this.requestTask = requestTask;
    }
    public void onAdClicked(Ad ad)
    {
        new Handler(requestTask.context.getMainLooper()).post(new FbClickRunnable(this));
    }

    public void onAdLoaded(Ad ad)
    {
        // Quitting first ends the request thread's loop whether or not the load is accepted below.
        requestTask.looper.quit();

        Log.i("aaa", "fb AD load");
        // A mismatch arises, for example, when requestFbAd replaced fbAd after this request began.
        // The stale load is then only logged: nothing is posted and the timestamp is not updated.
        if (ad != requestTask.manager.fbAd) {
            FlurryAgent.logEvent("CpuAdViewNativeAdDif_广告对象不一致");

            EventLogger.logEvent("CpuAdViewNativeAdDif_广告对象不一致");

        }
        else {
            MessageEventBus msgBus = new MessageEventBus();
            msgBus.receiveName = "CpuViewAd_FB";
            msgBus.type = 0;
            EventBus.getDefault().post(msgBus);

            requestTask.manager.fbClicked = false;
            PrefsUtils.putLong(PrefKeys.cpuFbAdLastTime, Calendar.getInstance().getTimeInMillis());
        }
    }

    public void onError(Ad ad, AdError adError)
    {
        requestTask.looper.quit();

    }
}
