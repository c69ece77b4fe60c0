/*
 * Click handler for the delete icon that opens the activity's confirmation dialog through
 * showDeleteDialog rather than deleting straight away.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class SimilarPhotoDeleteListener implements View.OnClickListener {

    private final SimilarPhotoDetailsActivity activity;

    SimilarPhotoDeleteListener(SimilarPhotoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog();
    }
}
