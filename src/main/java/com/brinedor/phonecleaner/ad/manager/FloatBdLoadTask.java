/*
 * Runs one second-network load on its own thread, started by FloatAdManager.requestBdAd. The
 * thread prepares a Looper and keeps it so FloatBdLoadListener can stop the loop, logs
 * Event_Request, attaches that listener, calls c() on the manager's current object and then loops.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class FloatBdLoadTask implements Runnable {

    final FloatAdManager manager;
    Looper looper;

    FloatBdLoadTask(FloatAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // prepare() must come before myLooper(), otherwise myLooper() has no looper to return.
            Looper.prepare();
            looper = Looper.myLooper();

            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Value", "Event_Request");
                FlurryAgent.logEvent("FloatAd_BD", params);
                EventLogger.logEventWithAttributes("FloatAd_BD", params);
            } catch (Throwable ignored) {
            }
            // The listener holds this task so it can reach both the looper and the manager.
            manager.baiduAd.a(new FloatBdLoadListener(this));
            manager.baiduAd.c();
            // Blocks so the load callbacks can be delivered, until the listener quits the looper.
            Looper.loop();
        } catch (Exception e) {
            // Any exception is only printed; the manager is not told, and its fields keep the new,
            // unloaded object.
            e.printStackTrace();
        }
    }

}
