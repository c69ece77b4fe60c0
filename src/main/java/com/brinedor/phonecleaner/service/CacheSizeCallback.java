/*
 * Scan listener that stores the total cache size on the push service once a scan completes, and
 * asks it to send a junk-size push when that size exceeds 100 MiB; progress and no-change events
 * are ignored.
 */
package com.brinedor.phonecleaner.service;

import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;

class CacheSizeCallback implements CacheCleanUtils.ScanListener {
    final LocalPushService pushService;
    final CacheCleanUtils cacheUtils;

    CacheSizeCallback(LocalPushService service, CacheCleanUtils utils) {
        this.pushService = service;
        this.cacheUtils = utils;
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onNoChange() {
    }

    @Override
    public void onComplete() {
        this.pushService.lastCheckTime = this.cacheUtils.getCacheSize();
        // Divides by the bytes in one MiB and truncates, so 150 MiB pushes while 100.9 MiB becomes
        // 100 and does not.
        int sizeMb = (int)(this.pushService.lastCheckTime / 1048576L);
        if(sizeMb > 100) {
            this.pushService.sendJunkSizePush(Long.valueOf(this.pushService.lastCheckTime));
        }

    }
}
