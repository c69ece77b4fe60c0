/*
 * Background thread that estimates CPU load from two CommonUtils.getCpuTimes samples taken one
 * second apart. It combines the load with the given threshold into a reading stored in
 * RemindView.progress, which RemindHandler shows with a ℃ sign. It then posts message 3 so the
 * handler renders the reading on its own thread. Readings are cached in preferences and reused
 * within 90 seconds of the last stored one.
 */
package com.brinedor.phonecleaner.remind;

import android.os.Message;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class CpuUsageThread extends Thread {
    final float threshold;
    final RemindView view;

    CpuUsageThread(RemindView view, float threshold) {
        this.view = view;
        this.threshold = threshold;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        int result = 0;
        // Sample CPU usage over one second, sampling again only while the value is above 100
        do {
            try {
                long[] time1 = CommonUtils.getCpuTimes();
                Thread.sleep(1000L);
                long[] time2 = CommonUtils.getCpuTimes();
                // Reset on each pass, so a failed or empty read yields 0 and ends the loop.
                result = 0;
                if (time1 != null && time1.length > 0 && time2 != null && time2.length > 0) {
                    if (time2[1] - time1[1] > 0) {
                        // Index 1 is taken as total time and index 0 as idle time. A zero total
                        // delta leaves the result at 0 and ends sampling.
                        result = (int) (((time2[1] - time1[1]) - (time2[0] - time1[0])) * 100 / (time2[1] - time1[1]));
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interruption gives 0, which ends sampling and skips the speed update below.
                result = 0;
            }
        } while (result > 100);
        // Only a load above 40 updates animationSpeed, for example 47 gives 9 by integer division;
        // otherwise the previous value is kept.
        if (result > 40) {
            this.view.animationSpeed = result / 5;
        }
        RemindView remindView = this.view;
        // Adds the speed to the threshold and keeps two decimals by truncation: 35.123 plus 9
        // gives 4412, then 44.12.
        remindView.progress = (int) (100.0f * (this.threshold + remindView.animationSpeed));
        this.view.progress /= 100.0f;
        this.view.enabled = false;
        // A stored reading older than 90 seconds, or none at all (time 0), is replaced and
        // timestamped. Otherwise the stored reading, defaulting to 40.0, overrides the fresh one.
        if ((System.currentTimeMillis() - PrefsUtils.getLong2(PrefKeys.lastCpuTempTime, 0L)) / 1000 > 90) {
            PrefsUtils.putInt(PrefKeys.lastCoolCpuTempTime, 0);
            PrefsUtils.putString(PrefKeys.lastCpuTemp, this.view.progress + "");
            PrefsUtils.putLong(PrefKeys.lastCpuTempTime, System.currentTimeMillis());
        } else {
            this.view.progress = Float.parseFloat(PrefsUtils.getString2(PrefKeys.lastCpuTemp, "40.0"));
        }
        // Sent only after progress is final, because the handler reads that field.
        Message message = Message.obtain();
        message.what = 3;
        this.view.handler.sendMessage(message);
    }
}
