/*
 * Listener attached by BaiduAdRequester to the DU ad that requestBaiduAd builds. Both a overloads
 * quit the requester's looper so its thread ends. The two-argument a logs Event_Failed. The
 * one-argument a posts a LockViewAd_BD event of type 0 over EventBus, clears baiduAdClicked and
 * stamps applockBdAdLastTime. b sets baiduAdClicked.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.util.Log;

import com.duapps.ad.c_2;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashMap;

class BaiduAdListener implements c_2 {

    /**
     * Although it is named manager, this holds the requester; its own manager field is the shared
     * LockViewAdManager.
     */
    final BaiduAdRequester manager;

    BaiduAdListener(BaiduAdRequester mediationLoadAdPommelListener) {
        this.manager = mediationLoadAdPommelListener;
    }

    @Override
    public void a(com.duapps.ad.e adBase, com.duapps.ad.a_2 error) {
        manager.looper.quit();
        try {
            HashMap<String, String> logData = new HashMap<>();
            logData.put("Value", "Event_Failed");
            FlurryAgent.logEvent("LockViewAd_BD", logData);
            EventLogger.logEventWithAttributes("LockViewAd_BD", logData);
        } catch (Throwable e) {
        }
    }

    @Override
    public void a(com.duapps.ad.e adBase) {
        manager.looper.quit();

        try {
            Log.i("aaa","baidu AD load");
            MessageEventBus event = new MessageEventBus();
            event.receiveName = "LockViewAd_BD";
            event.type = 0;
            EventBus.getDefault().post(event);

            manager.manager.baiduAdClicked = false;
            // loadBaiduAd compares this stamp with its cache window to decide whether the ad may
            // be shown again without a new request.
            PrefsUtils.putLong(PrefKeys.applockBdAdLastTime, Calendar.getInstance().getTimeInMillis());
        } catch (Throwable e) {
        }
    }

    @Override
    public void b(com.duapps.ad.e adBase) {
        manager.manager.baiduAdClicked = true;
    }
}
