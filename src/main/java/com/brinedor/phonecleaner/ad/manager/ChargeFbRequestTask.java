package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

/**
 * Requests the holder's main charge Facebook native ad on a worker thread that keeps its own
 * Looper running until the load ends and the listener quits it.
 */
class ChargeFbRequestTask implements Runnable {
    final ChargeAdLoader holder;
    Looper looper;
    final Context context;

    ChargeFbRequestTask(ChargeAdLoader holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();
            HashMap<String, String> item = new HashMap<>();
            item.put("value", "Event_Request");
            FlurryAgent.logEvent("ChargeFB_AD", item);
            EventLogger.logEventWithAttributes("ChargeFB_AD", item);
            // Attach the listener first, then start the load.
            holder.fbNativeAd.setAdListener(new ChargeFbAdListener(this));
            holder.fbNativeAd.a();
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
