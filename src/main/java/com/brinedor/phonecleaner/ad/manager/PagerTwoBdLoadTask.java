/*
 * Runs one pager-two second-network load on a worker thread started by
 * PagerTwoAdManager.requestBdAd. It prepares and stores a Looper, logs Event_Request, attaches a
 * PagerTwoBdLoadListener holding this task, calls c() on the manager's current object and then
 * loops.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class PagerTwoBdLoadTask implements Runnable {

    final PagerTwoAdManager manager;
    Looper looper;

    PagerTwoBdLoadTask(PagerTwoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();

            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Value", "Event_Request");
                FlurryAgent.logEvent("PagerTwoAd_BD", params);
                EventLogger.logEventWithAttributes("PagerTwoAd_BD", params);
            } catch (Throwable ignored) {
            }
            // The listener keeps this task so it can reach both the looper and the manager.
            manager.baiduAd.a(new PagerTwoBdLoadListener(this));
            manager.baiduAd.c();
            // Blocks this thread so callbacks can arrive; it returns once either a(...) callback
            // quits the looper.
            Looper.loop();
        } catch (Exception e) {
            // Exceptions are only printed; the manager keeps the new object and is not told.
            e.printStackTrace();
        }
    }

}
