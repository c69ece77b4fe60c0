/*
 * Runnable that runs the activity's scan, grouping and screenshot selection in that order.
 * Afterwards it sends message 0 to the activity's handler, which is the code CleanPhotoHandler
 * reacts to by building the screen.
 */
package com.brinedor.phonecleaner;

import android.os.Message;

class CleanPhotoRunnable implements Runnable {

    private final CleanPhotoActivity activity;

    CleanPhotoRunnable(CleanPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanPhotos();
        activity.groupPhotos();
        activity.selectScreenshots();
        Message msg = Message.obtain();
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }
}
