/*
 * Runs one Facebook native ad load on a background thread. It prepares a Looper, logs
 * Event_Request, attaches a ToolsFbAdListener to the manager's current nativeAd, calls a() on it,
 * then blocks in Looper.loop() until the listener quits it.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class ToolsFbLoadTask implements Runnable {
   final ToolsAdManager manager;
   /**
    * Assigned at the start of run and quit by ToolsFbAdListener; the thread ends once the loop
    * returns.
    */
   Looper looper;

   ToolsFbLoadTask(ToolsAdManager manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      try {
         Looper.prepare();
         looper = Looper.myLooper();
         HashMap<String, String> params;
         params = new HashMap<String, String>();
         params.put("value", "Event_Request");
         FlurryAgent.logEvent("ToolsAd_FB", params);
         EventLogger.logEventWithAttributes("ToolsAd_FB", params);
         this.manager.nativeAd.setAdListener(new ToolsFbAdListener(this));
         this.manager.nativeAd.a();
         Looper.loop();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
