package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

/**
 * Requests the Baidu ad on a dedicated thread whose Looper runs after the request until the load
 * ends and the listener quits it.
 */
class CleanBdRequestTask implements Runnable {
    final CleanAdManager manager;
    Looper looper;

    CleanBdRequestTask(CleanAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();

            // Logging is wrapped separately so its failure cannot stop the ad request.
            try{
                HashMap<String, String> item = new HashMap<>();
                item.put("Value", "Event_Request");
                FlurryAgent.logEvent("CleanAd_BD", item);
                EventLogger.logEventWithAttributes("CleanAd_BD", item);
            }catch (Throwable e){

            }


            // Listener first, then the load call, so no result is missed.
            manager.baiduAd.a(new CleanBdLoadListener(this));
            manager.baiduAd.c();

            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
