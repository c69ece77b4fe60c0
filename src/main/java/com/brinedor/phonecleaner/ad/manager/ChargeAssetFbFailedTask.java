/*
 * Runs on the main thread after a pending charge Facebook ad fails and records Event_Failed under
 * ChargeAssetFB_AD with both Flurry and EventLogger, swallowing any exception.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class ChargeAssetFbFailedTask implements Runnable {
    final ChargeAssetFbAdListener ad;

    ChargeAssetFbFailedTask(ChargeAssetFbAdListener ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> item = new HashMap<>();
            item.put("value", "Event_Failed");
            FlurryAgent.logEvent("ChargeAssetFB_AD", item);
            EventLogger.logEventWithAttributes("ChargeAssetFB_AD", item);
        } catch (Exception ignored) {
        }
    }
}
