/*
 * Runs on the main thread after the preload ad loads. It marks the preload ready so
 * LockViewAdManager.loadFbAd can adopt it, clears the Facebook click flag, stamps the load time
 * and logs Event_Loaded.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.Calendar;
import java.util.HashMap;

class AssistAdLoadedTask implements Runnable {

    final AssistAdListener listener;
    AssistAdLoadedTask(AssistAdListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.requester.manager.fbAdClicked = false;


            listener.requester.manager.fbPreloadReady = true;

            // This is the same key the direct Facebook load writes, so the cache windows in
            // loadFbAd count from this preload as well.
            PrefsUtils.putLong(PrefKeys.applockFbAdLastTime, Calendar.getInstance().getTimeInMillis());

            HashMap<String, String> map = new HashMap<>();
            map.put("value", "Event_Loaded");
            FlurryAgent.logEvent("AssistAD_Fb", map);
            EventLogger.logEventWithAttributes("AssistAD_Fb", map);
        } catch (Exception e) {
        }
    }
}
