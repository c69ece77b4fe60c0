/*
 * Thread body for the DU ad. It prepares a Looper, logs Event_Request under LockViewAd_BD,
 * attaches a BaiduAdListener to baiduAd and calls c() on it. It then stays in Looper.loop until
 * that listener quits the looper.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class BaiduAdRequester implements Runnable {

    final LockViewAdManager manager;
    Looper looper;

    BaiduAdRequester(LockViewAdManager mediationAdEntry) {
        this.manager = mediationAdEntry;
    }



    @Override
    public void run() {
        try {
            Looper.prepare();
            // Set before the listener exists, so the listener's quit call never sees an unset
            // looper.
            looper = Looper.myLooper();

            try {
                HashMap<String, String> logData = new HashMap<>();
                logData.put("Value", "Event_Request");
                FlurryAgent.logEvent("LockViewAd_BD", logData);
                EventLogger.logEventWithAttributes("LockViewAd_BD", logData);
            } catch (Throwable e) {
            }

            // The listener is attached before c(), and it holds this requester so that it can quit
            // the looper.
            manager.baiduAd.a(new BaiduAdListener(this));

            manager.baiduAd.c();



            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
