/*
 * Click handler that opens the app-lock screen once a password has been set up, or the password
 * setup guide otherwise, through the owning RemindView's transition helper.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.applock.activity.AppLockedActivity;
import com.brinedor.phonecleaner.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class AppLockClickListener implements View.OnClickListener {
    final RemindView view;

    AppLockClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The flag defaults to false, so a missing preference sends the user to password setup.
        if (PrefsUtils.getBoolean2(PrefKeys.applockInitSet, false)) {
            this.view.startActivityWithTransition(AppLockedActivity.class);
        } else {
            this.view.startActivityWithTransition(GuideSetupPasswordActivity.class);
        }
    }
}
