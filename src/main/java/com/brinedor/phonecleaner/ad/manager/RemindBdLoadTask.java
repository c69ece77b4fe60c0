/*
 * Runs one duapps load on a background thread. It prepares a Looper, logs an Event_Request event,
 * attaches a RemindBdLoadListener, calls c() on the manager's current ad, then blocks in
 * Looper.loop() until that listener quits the looper.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class RemindBdLoadTask implements Runnable {
   final RemindAdManager manager;
   /**
    * Assigned at the start of run; the listener quits it, which lets loop() return and the thread
    * end.
    */
   Looper looper;

   RemindBdLoadTask(RemindAdManager manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      try {
         Looper.prepare();
         looper = Looper.myLooper();

         try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Value", "Event_Request");
            FlurryAgent.logEvent("RemindAd_BD", params);
            EventLogger.logEventWithAttributes("RemindAd_BD", params);
         } catch (Throwable t) {
            ;
         }

         this.manager.baiduAd.a(new RemindBdLoadListener(this));
         this.manager.baiduAd.c();
         // Blocks this thread; the thread ends only after a listener callback calls quit.
         Looper.loop();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
