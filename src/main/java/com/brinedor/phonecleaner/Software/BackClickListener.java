/*
 * Back button handler: it runs the activity's normal back navigation. If an item click callback is
 * registered, it then passes mImageView2 to that callback.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SoftManagerActivity activity;

    BackClickListener(SoftManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        if (activity.itemClickListener != null) {
            activity.itemClickListener.onItemClick(activity.mImageView2);
        }
    }
}
