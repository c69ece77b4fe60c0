package com.brinedor.phonecleaner.junkclean;

class CacheClearTask implements Runnable {

    final String packageName;

    final CacheCleanUtils cacheUtils;

    CacheClearTask(CacheCleanUtils cacheUtils, String packageName) {
        this.cacheUtils = cacheUtils;
        this.packageName = packageName;
    }

    @Override
    public void run()
    {
        // onCompleted runs only after clearCache returns; the listener is optional.
        cacheUtils.clearCache(packageName);
        if (cacheUtils.scanListener != null) {
            cacheUtils.scanListener.onCompleted();
        }
    }
}
