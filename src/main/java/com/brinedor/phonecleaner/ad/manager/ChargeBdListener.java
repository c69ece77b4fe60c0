/*
 * Receives callbacks for a charge bd ad requested by ChargeBdRequestTask. Both a() overloads quit
 * the task's looper first, letting the request thread leave Looper.loop. The two-argument one only
 * logs Event_Failed; the one-argument one posts ChargeViewAd_BDU type 0, clears bdAdClicked,
 * stamps chargeBdAdLastTime for the next loadBdAd cache test and logs Event_Loaded. b() marks the
 * ad clicked.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.duapps.ad.c_2;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashMap;

class ChargeBdListener implements c_2 {
    final ChargeBdRequestTask task;

    ChargeBdListener(ChargeBdRequestTask task) {
        this.task = task;
    }

    @Override
    public void a(com.duapps.ad.e _e, com.duapps.ad.a_2 error) {
        task.looper.quit();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("Value", "Event_Failed");
            FlurryAgent.logEvent("ChargeBD_AD", params);
            EventLogger.logEventWithAttributes("ChargeBD_AD", params);
        } catch (Throwable e) {

        }
    }

    @Override
    public void a(com.duapps.ad.e _e) {
        task.looper.quit();
        try {
            MessageEventBus messageEventBus = new MessageEventBus();
            messageEventBus.receiveName = "ChargeViewAd_BDU";
            messageEventBus.type = 0;
            EventBus.getDefault().post(messageEventBus);

            task.loader.bdAdClicked = false;
            // Post, flag reset, stamp and log share one try, so a throw in an earlier step
            // silently skips the later ones.
            PrefsUtils.putLong(PrefKeys.chargeBdAdLastTime, Calendar.getInstance().getTimeInMillis());

            HashMap<String, String> params = new HashMap<>();
            params.put("Value", "Event_Loaded");
            FlurryAgent.logEvent("ChargeBD_AD", params);
            EventLogger.logEventWithAttributes("ChargeBD_AD", params);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void b(com.duapps.ad.e _e) {
        task.loader.bdAdClicked = true;
    }
}
