/*
 * Runs on the main thread after the main charge Facebook ad fails and logs Event_Failed under
 * ChargeFB_AD to Flurry and EventLogger, ignoring any exception.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class ChargeFbFailedTask implements Runnable {
    final ChargeFbAdListener ad;

    ChargeFbFailedTask(ChargeFbAdListener ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> item = new HashMap<>();
            item.put("value", "Event_Failed");
            FlurryAgent.logEvent("ChargeFB_AD", item);
            EventLogger.logEventWithAttributes("ChargeFB_AD", item);
        } catch (Exception ignored) {
        }
    }
}
