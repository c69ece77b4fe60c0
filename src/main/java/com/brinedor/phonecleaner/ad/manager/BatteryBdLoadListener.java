/*
 * Receives callbacks for a battery bd ad requested by BatteryBdRequestTask. Both a() overloads
 * first quit the task's looper, which lets the request thread return from Looper.loop. The
 * two-argument one only logs Event_Failed. The one-argument one posts the BatteryViewAd_BD type 0
 * message, clears bdAdClicked and stamps batteryBdAdLastTime so loadBdAd can reuse the ad within
 * its window; b() marks it clicked.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.util.Log;

import com.duapps.ad.c_2;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashMap;

class BatteryBdLoadListener implements c_2 {
    final BatteryBdRequestTask requestTask;
    BatteryBdLoadListener(BatteryBdRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void a(com.duapps.ad.e _e, com.duapps.ad.a_2 error) {
        // looper is assigned in the task's run before this listener is registered.
        requestTask.looper.quit();

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("Value", "Event_Failed");
            FlurryAgent.logEvent("BatteryAd_BD", params);
            EventLogger.logEventWithAttributes("BatteryAd_BD", params);
        } catch (Throwable throwable) {

        }

    }

    @Override
    public void a(com.duapps.ad.e _e) {
        requestTask.looper.quit();
        try {
            Log.i("aaa","baidu AD load");

            MessageEventBus messageEventBus = new MessageEventBus();
            messageEventBus.receiveName = "BatteryViewAd_BD";
            messageEventBus.type = 0;
            EventBus.getDefault().post(messageEventBus);
            requestTask.loader.bdAdClicked = false;
            // Post, flag reset and stamp share one try, so a throw in an earlier step silently
            // skips the later ones.
            PrefsUtils.putLong(PrefKeys.batteryBdAdLastTime, Calendar.getInstance().getTimeInMillis());
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void b(com.duapps.ad.e _e) {
        requestTask.loader.bdAdClicked = true;
    }
}
