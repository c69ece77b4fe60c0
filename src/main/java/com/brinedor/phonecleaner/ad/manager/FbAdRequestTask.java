/*
 * Worker-thread body started by CpuAdManager.requestFbAd. It prepares a Looper for the thread and
 * logs a request event to Flurry and EventLogger. It then attaches an FbAdListener to the
 * manager's current fbAd, calls a() on it and enters Looper.loop().
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class FbAdRequestTask implements Runnable {

    final CpuAdManager manager;
    /**
     * Saved so FbAdListener can quit this thread's loop; assigned before the listener is attached.
     */
    Looper looper;
    /**
     * FbAdListener uses it only for its main looper when posting clicks.
     */
    final Context context;

    FbAdRequestTask(CpuAdManager manager, Context context){
        this.manager = manager;
        this.context = context;
    }

    public void run() {

        try {
            // Looper.loop() blocks afterwards, until the listener quits the looper when the load ends.
            Looper.prepare();
            looper = Looper.myLooper();
            HashMap hashMap = new HashMap();
            hashMap.put("value", "Event_Request");
            FlurryAgent.logEvent("CpuAd_FB", hashMap);

            EventLogger.logEventWithAttributes("CpuAd_FB", hashMap);

            // Reads manager.fbAd at run time, so the ad must already be stored there; requestFbAd
            // assigns it before starting this thread.
            this.manager.fbAd.setAdListener(new FbAdListener(this));
            this.manager.fbAd.a();
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
