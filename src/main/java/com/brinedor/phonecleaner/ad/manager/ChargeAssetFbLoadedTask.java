/*
 * Runs on the main thread once the holder's pending charge Facebook ad has loaded: it flags the
 * holder for a swap, stamps the load time and logs Event_Loaded to Flurry and EventLogger.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.Calendar;
import java.util.HashMap;

class ChargeAssetFbLoadedTask implements Runnable {
    final ChargeAssetFbAdListener ad;

    ChargeAssetFbLoadedTask(ChargeAssetFbAdListener ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            ad.task.holder.fbPendingSwap = true;
            // ChargeFbLoadedTask stamps the same chargeFbAdLastTime key, so a load of either ad
            // resets it.
            PrefsUtils.putLong(PrefKeys.chargeFbAdLastTime, Calendar.getInstance().getTimeInMillis());

            HashMap<String, String> item = new HashMap<>();
            item.put("value", "Event_Loaded");
            FlurryAgent.logEvent("ChargeAssetFB_AD", item);
            EventLogger.logEventWithAttributes("ChargeAssetFB_AD", item);
        } catch (Exception ignored) {
        }
    }
}
