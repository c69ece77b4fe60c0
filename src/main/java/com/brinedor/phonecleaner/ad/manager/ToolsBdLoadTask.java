/*
 * Runs one duapps load on a background thread. It prepares a Looper, logs an Event_Request event,
 * attaches a ToolsBdLoadListener, calls c() on the manager's current ad, then blocks in
 * Looper.loop() until the listener quits it.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class ToolsBdLoadTask implements Runnable {
   final ToolsAdManager manager;
   Looper looper;

   ToolsBdLoadTask(ToolsAdManager manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      try {
         Looper.prepare();
         looper = Looper.myLooper();

         // Analytics errors are swallowed, so the load still starts.
         try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Value", "Event_Request");
            FlurryAgent.logEvent("ToolsAd_BD", params);
            EventLogger.logEventWithAttributes("ToolsAd_BD", params);
         } catch (Throwable t) {
            ;
         }

         this.manager.baiduAd.a(new ToolsBdLoadListener(this));
         this.manager.baiduAd.c();
         Looper.loop();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
