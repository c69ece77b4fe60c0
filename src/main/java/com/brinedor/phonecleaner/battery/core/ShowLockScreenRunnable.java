/*
 * Posted by the core service to open the lock screen activity after a delay. NEW_TASK lets the
 * service context start an activity, and CLEAR_TASK clears any existing task of it, so a fresh
 * instance starts.
 */
package com.brinedor.phonecleaner.battery.core;

import android.content.Context;
import android.content.Intent;

class ShowLockScreenRunnable implements Runnable {
   final Context context;
   final BatteryCoreService service;

   ShowLockScreenRunnable(BatteryCoreService coreService, Context ctx) {
      this.service = coreService;
      this.context = ctx;
   }

   @Override
   public void run() {
      Intent intent = new Intent(this.context, LockScreenActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      this.context.startActivity(intent);
   }
}
