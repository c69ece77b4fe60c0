package com.brinedor.phonecleaner.junkclean;

import android.os.SystemClock;

class CacheScanThread extends Thread {

    final String packageName;

    final CacheCleanUtils cacheUtils;

    CacheScanThread(CacheCleanUtils cacheUtils, String packageName) {
        this.cacheUtils = cacheUtils;
        this.packageName = packageName;
    }

    @Override
    public void run()
    {
        super.run();

        // The thread and start time are recorded before resetScan, so they describe this scan.
        cacheUtils.scanThread = Thread.currentThread();
        // currentThreadTimeMillis is this thread's CPU time, not wall-clock time.
        cacheUtils.scanStartTime = SystemClock.currentThreadTimeMillis();

        cacheUtils.resetScan();
        // Targets are added after the reset so the previous scan's targets are dropped first.
        cacheUtils.scanTargets.addAll(cacheUtils.getScanTargets());

        cacheUtils.scanPath(packageName, 0);

        if (cacheUtils.scanListener != null) {
            cacheUtils.scanListener.onCompleted();
        }
    }
}
