/*
 * Receives the style picked in PasswordStyleAdapter, stores it in SetPasswordActivity.styleData
 * and opens the photo selector for it.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.applock.custom.PasswordStyleAdapter;
import com.brinedor.phonecleaner.applock.custom.PasswordStyleData;

/** Receives the password style selected by the user. */
class SetPasswordResultListener implements PasswordStyleAdapter.StyleSelectListener {
    final SetPasswordActivity activity;

    SetPasswordResultListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleSelected(PasswordStyleData data) {
        // A null selection is ignored, leaving the previous styleData in place.
        if (data != null) {
            activity.styleData = null;
            activity.styleData = data;
            activity.openPasswordPhotoSelector(data);
        }
    }
}
