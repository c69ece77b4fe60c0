/*
 * Scan listener for the clean-spaces activity that ignores progress and no-change events and, on
 * completion, sends message code 0 to the activity's handler; CleanSpacesHandler treats code 0 as
 * loading and showing big files.
 */
package com.brinedor.phonecleaner;

import android.os.Message;

import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;

class CleanSpacesCallback implements CacheCleanUtils.ScanListener {
    final CleanSpacesActivity activity;

    CleanSpacesCallback(CleanSpacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onNoChange() {

    }

    @Override
    public void onComplete() {
        Message msg = Message.obtain();
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }
}
