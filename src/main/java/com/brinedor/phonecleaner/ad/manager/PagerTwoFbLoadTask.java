/*
 * Runs one pager-two FB load on a worker thread started by PagerTwoAdManager.requestFbAd. It
 * prepares and stores a Looper for PagerTwoFbAdListener, logs Event_Request, attaches that
 * listener and calls a() on the manager's current NativeAd.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class PagerTwoFbLoadTask implements Runnable {

    final PagerTwoAdManager manager;
    Looper looper;

    PagerTwoFbLoadTask(final PagerTwoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();

            // This logging has no try of its own, so an exception here skips the load and goes to
            // the outer catch.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("value", "Event_Request");
            FlurryAgent.logEvent("PagerTwoAd_FB", params);
            EventLogger.logEventWithAttributes("PagerTwoAd_FB", params);

            manager.nativeAd.setAdListener(new PagerTwoFbAdListener(this));
            manager.nativeAd.a();
            // Blocks so callbacks can arrive; it returns when PagerTwoFbAdListener quits the
            // looper on an error or a load.
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
