/*
 * Click handler that opens the photo cleaning screen through the owning RemindView's transition
 * helper; the clicked view is ignored.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.CleanPhotoActivity;

class CleanPhotoClickListener implements View.OnClickListener {
    final RemindView view;

    CleanPhotoClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.view.startActivityWithTransition(CleanPhotoActivity.class);
    }
}
