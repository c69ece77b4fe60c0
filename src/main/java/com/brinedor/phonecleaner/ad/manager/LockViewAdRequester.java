/*
 * Thread body for a direct Facebook lock-view request. It prepares a Looper, logs Event_Request
 * under LockViewAd_FB, attaches a LockViewAdListener to lockViewNativeAd and calls a() on it. It
 * then waits in Looper.loop until the listener quits the looper.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class LockViewAdRequester implements Runnable {

    final LockViewAdManager manager;
    Looper looper;

    LockViewAdRequester(LockViewAdManager mediationAdEntry) {
        this.manager = mediationAdEntry;
    }



    @Override
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();

            HashMap<String, String> map = new HashMap<>();
            map.put("value", "Event_Request");
            FlurryAgent.logEvent("LockViewAd_FB", map);
            EventLogger.logEventWithAttributes("LockViewAd_FB", map);

            // lockViewNativeAd is read when the thread runs, so if a later request has already
            // replaced it, the newer ad is the one that gets this listener.
            manager.lockViewNativeAd.setAdListener(new LockViewAdListener(this));

            manager.lockViewNativeAd.a();



            // Returns when the listener quits the looper as the load ends.
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
