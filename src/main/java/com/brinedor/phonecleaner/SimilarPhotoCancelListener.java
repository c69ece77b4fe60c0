/*
 * Dialog button handler that just closes the delete prompt and keeps the photo. The prompt is not
 * cancelable, so a button like this one is the way to close it.
 */
package com.brinedor.phonecleaner;

import android.content.DialogInterface;

class SimilarPhotoCancelListener implements DialogInterface.OnClickListener {

    private final SimilarPhotoDetailsActivity activity;

    SimilarPhotoCancelListener(SimilarPhotoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
