/*
 * Receives screenshot-size updates from the screenshots fragment, stores the size on the
 * photo-cleaning activity, then refreshes its total-size text from formatTotalSize.
 */
package com.brinedor.phonecleaner;

import com.brinedor.phonecleaner.fragment.CleanScreenshotsFragment;

class CleanPhotoSizeListener implements CleanScreenshotsFragment.ScreenshotSizeListener {
    final CleanPhotoActivity activity;

    CleanPhotoSizeListener(CleanPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(long size) {
        activity.screenshotSize = size;
        activity.totalSizeText.setText(activity.formatTotalSize());
    }
}
