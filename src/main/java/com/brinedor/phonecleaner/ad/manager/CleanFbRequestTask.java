package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

/**
 * Starts the clean Facebook request on a dedicated thread whose Looper keeps running after the
 * request, until the load ends and the listener quits it.
 */
class CleanFbRequestTask implements Runnable {
    final CleanAdManager manager;
    Looper looper;

    CleanFbRequestTask(CleanAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();
            HashMap<String, String> item = new HashMap<>();
            item.put("value", "Event_Request");
            FlurryAgent.logEvent("CleanAd_FB", item);
            EventLogger.logEventWithAttributes("CleanAd_FB", item);
            // Reads manager.nativeAd at run time, so the ad used is whichever one is current when
            // the thread starts.
            manager.nativeAd.setAdListener(new CleanFbAdListener(this));
            manager.nativeAd.a();
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
