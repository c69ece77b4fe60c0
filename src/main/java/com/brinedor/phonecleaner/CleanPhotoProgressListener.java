/*
 * Receives size updates from CleanPhotoFragment. It stores each new value in the activity's
 * photoSize and at once refreshes totalSizeText from formatTotalSize, so the shown total follows
 * every change.
 */
package com.brinedor.phonecleaner;

import com.brinedor.phonecleaner.fragment.CleanPhotoFragment;

class CleanPhotoProgressListener implements CleanPhotoFragment.PhotoSizeListener {

    private final CleanPhotoActivity activity;

    CleanPhotoProgressListener(CleanPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(long size) {
        activity.photoSize = size;
        activity.totalSizeText.setText(activity.formatTotalSize());
    }

}
