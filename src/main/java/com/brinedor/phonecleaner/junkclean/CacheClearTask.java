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
        // onComplete runs only after the big-file walk returns; the listener is optional.
        cacheUtils.collectBigFiles(packageName);
        if (cacheUtils.scanListener != null) {
            cacheUtils.scanListener.onComplete();
        }
    }
}
