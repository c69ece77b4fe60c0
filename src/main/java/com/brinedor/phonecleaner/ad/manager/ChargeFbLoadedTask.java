/*
 * Runs on the main thread when the holder's main charge Facebook ad loads: it clears the click
 * flag, stamps chargeFbAdLastTime, notifies subscribers over the default EventBus and logs
 * Event_Loaded.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.Calendar;
import java.util.HashMap;

class ChargeFbLoadedTask implements Runnable {
    final ChargeFbAdListener ad;

    ChargeFbLoadedTask(ChargeFbAdListener ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        // Every exception is swallowed here, so a step that throws silently skips all the steps
        // after it, the logging included.
        try {
            // A fresh ad starts unclicked; ChargeFbClickTask and ChargeAdHolderClickListener set
            // the flag back to true.
            ad.task.holder.fbAdClicked = false;
            PrefsUtils.putLong(PrefKeys.chargeFbAdLastTime, Calendar.getInstance().getTimeInMillis());

            {
                final MessageEventBus eventBus = new MessageEventBus();
                eventBus.receiveName = "ChargeViewAd_FB";
                eventBus.type = 0;
                org.greenrobot.eventbus.EventBus.getDefault().post(eventBus);
            }

            HashMap<String, String> item = new HashMap<>();
            item.put("value", "Event_Loaded");
            FlurryAgent.logEvent("ChargeFB_AD", item);
            EventLogger.logEventWithAttributes("ChargeFB_AD", item);
        } catch (Exception ignored) {
        }
    }
}
