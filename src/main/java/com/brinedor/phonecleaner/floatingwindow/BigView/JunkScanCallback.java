/*
 * Passes the scan callbacks to a Handler as empty messages: progress sends what 0, completion
 * sends what 1, and onNoChange sends nothing. The scan may call these from any thread, since the
 * Handler's Looper decides where the messages are handled.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.os.Handler;

import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;

/**
 * Junk scan of the big window's junk page: progress and the end of the scan go to
 * BigViewHandler as messages 0 and 1, on the main thread.
 */
class JunkScanCallback implements CacheCleanUtils.ScanListener {
    final Handler handler;

    JunkScanCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onProgress() {
        // One message for each progress call, so a fast scan can queue many what-0 messages.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onNoChange() {
    }

    @Override
    public void onComplete() {
        handler.sendEmptyMessage(1);
    }
}
