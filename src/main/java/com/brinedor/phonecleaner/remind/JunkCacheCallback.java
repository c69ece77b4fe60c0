/*
 * Scan listener that waits for CacheCleanUtils to finish, then copies the total junk size and the
 * APK count into RemindView. It then posts message 2 so RemindHandler updates the junk and APK
 * panels. Progress and no-change callbacks do nothing.
 */
package com.brinedor.phonecleaner.remind;

import android.os.Message;

import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;

class JunkCacheCallback implements CacheCleanUtils.ScanListener {
    final CacheCleanUtils cacheUtils;
    final RemindView view;

    JunkCacheCallback(RemindView view, CacheCleanUtils utils) {
        this.view = view;
        this.cacheUtils = utils;
    }

    @Override // com.brinedor.phonecleaner.junkclean.CacheCleanUtils.ScanListener
    public void onNoChange() {
    }

    @Override // com.brinedor.phonecleaner.junkclean.CacheCleanUtils.ScanListener
    public void onProgress() {
    }

    @Override // com.brinedor.phonecleaner.junkclean.CacheCleanUtils.ScanListener
    public void onComplete() {
        this.view.junkSize = this.cacheUtils.getTotalSize();
        // remindType holds the APK count here; RemindHandler shows the APK panel only when it is
        // non-zero.
        this.view.remindType = this.cacheUtils.getApkInfos().size();
        Message msg1 = Message.obtain();
        msg1.what = 2;
        this.view.handler.sendMessage(msg1);
    }
}
