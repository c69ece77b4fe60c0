/*
 * Handler that builds the photo screen once the scan reports in. On message 0 it sets up the
 * pager, swaps the loading layout for the content layout, and then computes the total size and
 * shows it in totalSizeText. It ignores any other message code.
 */
package com.brinedor.phonecleaner;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CleanPhotoHandler extends Handler {

    private final CleanPhotoActivity activity;

    CleanPhotoHandler(CleanPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.setupPager();
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.computeTotalSize();
                activity.totalSizeText.setText(activity.formatTotalSize());
                break;
            default:
                break;
        }
    }
}
