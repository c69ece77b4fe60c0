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

        // The thread and start time are recorded before the package scan, which stops when scanThread is null.
        cacheUtils.scanThread = Thread.currentThread();
        // currentThreadTimeMillis is this thread's CPU time, not wall-clock time.
        cacheUtils.lastCallbackTime = SystemClock.currentThreadTimeMillis();

        cacheUtils.scanInstalledPackages();
        cacheUtils.androidDirs.addAll(cacheUtils.scanAndroidDataDirs());

        cacheUtils.scanDirectory(packageName, 0);

        if (cacheUtils.scanListener != null) {
            cacheUtils.scanListener.onComplete();
        }
    }
}
