/*
 * Confirm action of the similar-photo delete prompt. It closes the dialog and has the activity
 * delete the current photo. It then leaves the screen if nothing is left, or otherwise shows the
 * new position and count.
 */
package com.brinedor.phonecleaner;

import android.content.DialogInterface;

import cm.clean.master.ram.du.speed.booster.R;

class SimilarPhotoConfirmListener implements DialogInterface.OnClickListener {

    private final SimilarPhotoDetailsActivity activity;

    SimilarPhotoConfirmListener(SimilarPhotoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.deleteCurrentPhoto();
        // The count is read after deleteCurrentPhoto, which may remove two entries when a group
        // shrinks to one. For example, 2 pages left from one group become 0, so the screen closes.
        if (activity.pagerAdapter.getCount() == 0) {
            activity.onBackPressed();
        } else {
            activity.currentIndex = activity.viewPager
                    .getCurrentItem();
            activity.countText.setText(String.format(activity
                    .getResources().getString(
                            R.string.index_of_count),
                    activity.currentIndex + 1,
                    activity.pagerAdapter.getCount()));
        }
    }
}
