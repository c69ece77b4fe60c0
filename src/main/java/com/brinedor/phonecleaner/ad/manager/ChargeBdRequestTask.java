/*
 * Runs one charge bd request on a new thread: it gives the thread a Looper, keeps it in looper for
 * ChargeBdListener to quit, logs Event_Request, registers that listener on the loader's current ad
 * and calls c() on it, then blocks in Looper.loop.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class ChargeBdRequestTask implements Runnable {
    final ChargeAdLoader loader;
    Looper looper;

    ChargeBdRequestTask(ChargeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
            // Looper.prepare must run first; myLooper then returns this thread's looper for the
            // listener to quit.
            Looper.prepare();
            looper = Looper.myLooper();

            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("Value", "Event_Request");
                FlurryAgent.logEvent("ChargeBD_AD", params);
                EventLogger.logEventWithAttributes("ChargeBD_AD", params);
            } catch (Throwable throwable) {

            }

            loader.bdNativeAd.a(new ChargeBdListener(this));
            loader.bdNativeAd.c();

            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
