/*
 * Makes the back button on AppLockSetUpActivity act like the system back key by calling its
 * onBackPressed.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class SetUpBackListener implements View.OnClickListener {
    final AppLockSetUpActivity activity;

    SetUpBackListener(AppLockSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
