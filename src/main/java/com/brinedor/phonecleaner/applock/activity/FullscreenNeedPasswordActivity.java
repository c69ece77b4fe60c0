/*
 * Makes every app-lock screen that extends it ask for the lock password when it is opened. The
 * check is skipped when no password is stored, when the shared unlocked flag is already set, or
 * when the screen is being recreated from saved state. A successful check sets that shared flag,
 * so moving on to other app-lock screens does not ask again, while any other result closes the
 * screen.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * Base of the app-lock screens: on entry it asks for the lock password through
 * AppLockPasswordDetailsActivity's check mode, unless the app-lock screens were already unlocked
 * (PhoneCleanerApplication.isLockScreenShowing) or the guide has just been finished. A cancelled
 * check closes the screen.
 */
public class FullscreenNeedPasswordActivity extends FullscreenActivity {

    /**
     * The request code used when launching the check; onActivityResult reacts only to results
     * carrying it.
     */
    static final int REQUEST_CHECK_PASSWORD = 1201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the check below, so the guide's final screen opens already unlocked.
        if (PhoneCleanerApplication.appLockSetupDone) {
            // The password was set a moment ago in the guide.
            PhoneCleanerApplication.appLockSetupDone = false;
            PhoneCleanerApplication.isLockScreenShowing = true;
        }
        String password = PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, "");
        // A non-null savedInstanceState means the activity is being recreated, such as after a
        // rotation, so no second check is launched; an empty stored password means no lock has
        // been set yet.
        if (savedInstanceState == null && !PhoneCleanerApplication.isLockScreenShowing && !TextUtils.isEmpty(password)) {
            // Both default to 0 when nothing has been stored.
            int type = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, 0);
            int themeId = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, 0);
            AppLockPasswordDetailsActivity.launch(this, type, true, REQUEST_CHECK_PASSWORD, themeId, false, true, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_PASSWORD) {
            if (resultCode == RESULT_OK) {
                PhoneCleanerApplication.isLockScreenShowing = true;
            } else {
                // Any result other than RESULT_OK, including backing out of the check, closes this
                // screen.
                finish();
            }
        }
    }
}
