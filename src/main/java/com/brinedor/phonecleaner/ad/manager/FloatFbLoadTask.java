/*
 * Runs one FB load on a worker thread started by FloatAdManager.requestFbAd. It prepares a Looper
 * and stores it for FloatFbAdListener, logs Event_Request, attaches that listener to the manager's
 * current NativeAd and calls a() before looping.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class FloatFbLoadTask implements Runnable {

    final FloatAdManager manager;
    Looper looper;

    FloatFbLoadTask(final FloatAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();

            // Unlike FloatBdLoadTask, this logging has no try of its own, so an exception here
            // skips the load and goes to the outer catch.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("value", "Event_Request");
            FlurryAgent.logEvent("FloatAd_FB", params);
            EventLogger.logEventWithAttributes("FloatAd_FB", params);

            // The listener is attached before a() so that no callback is missed.
            manager.nativeAd.setAdListener(new FloatFbAdListener(this));
            manager.nativeAd.a();
            // loop() blocks so that callbacks can be delivered, until the load ends and quits it.
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
