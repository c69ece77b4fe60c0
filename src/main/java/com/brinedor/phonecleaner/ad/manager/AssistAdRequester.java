/*
 * Thread body that requests the preload ad. It prepares a Looper for the thread, logs
 * Event_Request, attaches an AssistAdListener and calls a() on preloadNativeAd. It then blocks in
 * Looper.loop until that listener quits the looper.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class AssistAdRequester implements Runnable {

    final LockViewAdManager manager;
    /**
     * Assigned in run before the listener is attached, so the listener's quit call finds it set.
     */
    Looper looper;
    /**
     * The listener uses this to reach the main looper for its follow-up tasks.
     */
    final Context context;

    AssistAdRequester(LockViewAdManager mediationAdEntry, Context context) {
        this.manager = mediationAdEntry;
        this.context = context;
    }



    @Override
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();

            HashMap<String, String> map = new HashMap<>();
            map.put("value", "Event_Request");
            FlurryAgent.logEvent("AssistAD_Fb", map);
            EventLogger.logEventWithAttributes("AssistAD_Fb", map);
            // The listener has to be in place before a() is called, because its callbacks are what
            // end this thread.
            manager.preloadNativeAd.setAdListener(new AssistAdListener(this));

            manager.preloadNativeAd.a();



            // Runs until the listener quits the looper when the load ends.
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
