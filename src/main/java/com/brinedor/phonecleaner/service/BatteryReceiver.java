/*
 * Listens for battery-change broadcasts and writes the derived values into fields of the
 * LocalPushService it was built with. It calls that service's check methods when its active flag
 * is set or the stored percentage is low.
 */
package com.brinedor.phonecleaner.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
    final LocalPushService pushService;

    BatteryReceiver(LocalPushService service) {
        this.pushService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            this.pushService.pushCount = intent.getIntExtra("level", 0);
            this.pushService.pushRetries = intent.getIntExtra("scale", 100);
            // Skipped when scale is zero or level is negative, so batteryLevel keeps its old
            // value; level 45 with scale 50 gives 4500 / 50 = 90.
            if(this.pushService.pushCount >= 0 && this.pushService.pushRetries > 0) {
                int scaledLevel = this.pushService.pushCount * 100;
                this.pushService.batteryLevel = scaledLevel / this.pushService.pushRetries;
            }

            int rawTemperature = intent.getIntExtra("temperature", 0);
            // The extra is in tenths of a degree, so 312 becomes 31.2.
            float temperature = rawTemperature / 10.0F;
            // active is cleared before the check, so each time it is set only the next battery
            // broadcast runs the CPU temperature check.
            if(this.pushService.active) {
                this.pushService.active = false;
                this.pushService.checkCpuTemp(Float.valueOf(temperature));
            }

            // status 3: discharging
            switch(intent.getIntExtra("status", 1)) {
                case 3:
                    // The check runs on every discharging broadcast while the percentage stays
                    // below 20.
                    if(this.pushService.batteryLevel < 20) {
                        this.pushService.checkBatteryDischarge();
                    }

                    return;
                default:
                    break;
            }

        }
    }
}
