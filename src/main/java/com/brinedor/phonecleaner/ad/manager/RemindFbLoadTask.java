package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

/**
 * Loads the manager's current FB native ad on a dedicated thread.
 */
class RemindFbLoadTask implements Runnable {
   final RemindAdManager manager;
   Looper looper;

   RemindFbLoadTask(RemindAdManager manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      try {
         // The SDK callbacks need a Looper on this thread. Looper.loop() blocks until the
         // listener quits the looper when the load ends.
         Looper.prepare();
         looper = Looper.myLooper();
         HashMap<String, String> params;
         params = new HashMap<String, String>();
         params.put("value", "Event_Request");
         FlurryAgent.logEvent("RemindAd_FB", params);
         EventLogger.logEventWithAttributes("RemindAd_FB", params);
         // The listener is attached before the load starts so that no callback is missed.
         this.manager.nativeAd.setAdListener(new RemindFbAdListener(this));
         this.manager.nativeAd.a();
         Looper.loop();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
