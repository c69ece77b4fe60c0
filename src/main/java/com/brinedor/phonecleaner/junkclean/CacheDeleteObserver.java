package com.brinedor.phonecleaner.junkclean;

import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

/**
 * 缓存删除完成后释放计数器。
 */
class CacheDeleteObserver extends IPackageDataObserver.Stub {

    final CountDownLatch latch;

    final CacheCleanUtils cacheUtils;

    CacheDeleteObserver(CacheCleanUtils cacheUtils, CountDownLatch latch) {
        this.cacheUtils = cacheUtils;
        this.latch = latch;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded)
            throws RemoteException {
        // Counts down whether or not removal succeeded, so a waiting thread is always released.
        latch.countDown();

    }
}
