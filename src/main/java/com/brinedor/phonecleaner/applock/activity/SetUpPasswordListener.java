/*
 * Launches AppLockPasswordDetailsActivity for the setup screen's current passwordType and
 * passwordStyle, with AppLockSetUpActivity.requestCode as the request code. The remaining boolean
 * arguments are fixed values for this entry point.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class SetUpPasswordListener implements View.OnClickListener {
    final AppLockSetUpActivity activity;

    SetUpPasswordListener(AppLockSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppLockPasswordDetailsActivity.launch(
                activity,
                activity.passwordType,
                false,
                AppLockSetUpActivity.requestCode,
                activity.passwordStyle,
                true,
                false,
                false
        );
    }
}
