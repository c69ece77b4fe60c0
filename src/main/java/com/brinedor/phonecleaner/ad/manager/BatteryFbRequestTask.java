/*
 * Runs one battery FB request on a new thread: it gives the thread a Looper, keeps it in looper
 * for BatteryFbAdListener to quit, logs Event_Request, registers that listener on the loader's
 * current ad and calls a() on it.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class BatteryFbRequestTask implements Runnable {

    final BatteryAdLoader loader;
    Looper looper;

    BatteryFbRequestTask(BatteryAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // To capture exceptions from thread
        try {
            Looper.prepare();
            looper = Looper.myLooper();

            // This logging has no try of its own, so a throw here skips the request and the loop;
            // the outer catch only prints it.
            HashMap<String, String> params = new HashMap<>();
            params.put("value", "Event_Request");
            FlurryAgent.logEvent("BatteryAd_FB", params);
            EventLogger.logEventWithAttributes("BatteryAd_FB", params);

            loader.fbNativeAd.setAdListener(new BatteryFbAdListener(this));
            loader.fbNativeAd.a();

            // Blocks this thread until the listener quits the looper when the load ends.
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
