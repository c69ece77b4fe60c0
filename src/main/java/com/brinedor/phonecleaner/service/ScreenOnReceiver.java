/*
 * On each screen-on broadcast, decides whether the next battery broadcast should run the CPU
 * temperature check. It then runs the push service's clean, junk, memory and periodic checks in
 * that order.
 */
package com.brinedor.phonecleaner.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class ScreenOnReceiver extends BroadcastReceiver {
    final LocalPushService pushService;

    ScreenOnReceiver(LocalPushService service) {
        this.pushService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            Log.i("LocalPushService", "接收到屏幕亮的广播");
            // The first screen-on seeds the timestamp, so elapsed starts at zero instead of
            // counting from the epoch.
            if(PrefsUtils.getLong2(PrefKeys.lastCpuHighPush, 0L) == 0L) {
                PrefsUtils.putLong(PrefKeys.lastCpuHighPush, System.currentTimeMillis());
            }

            long elapsed = System.currentTimeMillis() - PrefsUtils.getLong2(PrefKeys.lastCpuHighPush, 0L);
            // Counts whole hours, truncated; only a count greater than cpuPushHours sets active,
            // which BatteryReceiver clears and acts on.
            int elapsedHours = (int)(elapsed / this.pushService.hourMillis);
            if(elapsedHours > this.pushService.cpuPushHours) {
                this.pushService.active = true;
            }

            this.pushService.checkLongTimeNoClean();
            this.pushService.checkJunkCleanTime();
            this.pushService.checkMemory(context);
            this.pushService.checkPeriodicPush(context);

        }
    }
}
