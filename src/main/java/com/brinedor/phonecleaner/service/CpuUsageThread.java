/*
 * Background thread that measures CPU usage over one second and turns high usage into an offset
 * stored on the push service. It adds that offset to the base temperature given at construction,
 * stores the result as cpuTemp and hands it to sendCpuTempPush when it is above 52.
 */
package com.brinedor.phonecleaner.service;

import com.brinedor.phonecleaner.utils.CommonUtils;

class CpuUsageThread extends Thread {
    final LocalPushService pushService;
    final float baseValue;

    CpuUsageThread(LocalPushService service, float baseValue) {
        this.pushService = service;
        this.baseValue = baseValue;
    }

    @Override
    public void run() {
        super.run();

        // Sample CPU times one second apart until a plausible usage percentage is obtained
        int cpuUsage;
        do {
            try {
                long[] before = CommonUtils.getCpuTimes();
                Thread.sleep(1000L);
                long[] after = CommonUtils.getCpuTimes();
                cpuUsage = 0;
                // Index 1 acts as total time and index 0 as the part not counted as busy: a total
                // delta of 200 with an index-0 delta of 150 gives 100 * 50 / 200 = 25.
                if(before != null && before.length > 0 && after != null && after.length > 0 && after[1] - before[1] > 0L && after[1] - before[1] > 0L) {
                    cpuUsage = (int)(100L * (after[1] - before[1] - (after[0] - before[0])) / (after[1] - before[1]));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                cpuUsage = 0;
            }
        } while(cpuUsage < 0 || cpuUsage > 100);

        // At 40 or below, the tempLimit left from an earlier run stays in place; 60 percent gives
        // 12.
        if(cpuUsage > 40) {
            this.pushService.tempLimit = cpuUsage / 5;
        }

        // Rounds down to two decimals: base 41.234 plus 12 gives 5323, so cpuTemp is 53.23, which
        // triggers the push.
        int scaledTemp = (int)(100.0F * (this.baseValue + (float)this.pushService.tempLimit));
        this.pushService.cpuTemp = (float)scaledTemp / 100.0F;
        if(this.pushService.cpuTemp > 52.0F) {
            this.pushService.sendCpuTempPush(this.pushService.cpuTemp);
        }
    }
}
