package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

/**
 * Background loader for the Facebook preload ad. It runs its own Looper so the SDK callbacks have
 * a looper thread to arrive on.
 */
class AssistAdRequester implements Runnable {

    final LockViewAdManager manager;
    final Context context;

    AssistAdRequester(LockViewAdManager mediationAdEntry, Context context) {
        this.manager = mediationAdEntry;
        this.context = context;
    }



    @Override
    public void run() {
        try {
            Looper.prepare();

            HashMap<String, String> map = new HashMap<>();
            map.put("value", "Event_Request");
            FlurryAgent.logEvent("AssistAD_Fb", map);
            EventLogger.logEventWithAttributes("AssistAD_Fb", map);
            manager.preloadNativeAd.setAdListener(new AssistAdListener(this));

            manager.preloadNativeAd.a();



            // Blocks this thread indefinitely; the thread is never quit here, so each preload
            // request leaves one thread alive.
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
