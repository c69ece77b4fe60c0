/*
 * Runnable for a dedicated thread: it logs Event_Request, attaches a ChargeAssetFbAdListener to
 * the holder's pendingFbNativeAd, calls a() on that ad, then keeps a Looper running until the
 * listener quits it.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class ChargeAssetFbRequestTask implements Runnable {
    final ChargeAdLoader holder;
    Looper looper;
    final Context context;

    ChargeAssetFbRequestTask(ChargeAdLoader holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Looper.loop() blocks until the listener quits the looper when the load ends.
            Looper.prepare();
            // Stored before the listener is attached, because the listener's callbacks call quit()
            // on this field.
            looper = Looper.myLooper();
            HashMap<String, String> item = new HashMap<>();
            item.put("value", "Event_Request");
            FlurryAgent.logEvent("ChargeAssetFB_AD", item);
            EventLogger.logEventWithAttributes("ChargeAssetFB_AD", item);
            holder.pendingFbNativeAd.setAdListener(new ChargeAssetFbAdListener(this));
            holder.pendingFbNativeAd.a();
            Looper.loop();
        } catch (Exception e) {
            // Any exception is printed and ends the thread, and no failure event is logged.
            e.printStackTrace();
        }
    }
}
