/*
 * Runnable that AssistAdListener posts to the main thread when a preload fails. It records an
 * Event_Failed value under AssistAD_Fb with Flurry and EventLogger, and any exception from that
 * logging is dropped.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class AssistAdFailedTask implements Runnable {

    final AssistAdListener listener;

    AssistAdFailedTask(AssistAdListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("value", "Event_Failed");
            FlurryAgent.logEvent("AssistAD_Fb", map);
            EventLogger.logEventWithAttributes("AssistAD_Fb", map);
        } catch (Exception e) {
        }

    }
}
