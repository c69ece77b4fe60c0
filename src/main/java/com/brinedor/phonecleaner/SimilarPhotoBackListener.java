/*
 * Back-button click handler that calls the activity's onBackPressed, which finishes it with the
 * hold and fade-out transition.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class SimilarPhotoBackListener implements View.OnClickListener {

    private final SimilarPhotoDetailsActivity activity;

    SimilarPhotoBackListener(SimilarPhotoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
