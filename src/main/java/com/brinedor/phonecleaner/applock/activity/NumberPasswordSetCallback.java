/*
 * Handles results from the number password view on the settings screen. A lockout starts the
 * timer, messages update promptText, a saved password is stored with its type and theme id before
 * the screen closes, and a successful verify closes the screen.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.text.TextUtils;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.applock.views.AppLockNumberTotalView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class NumberPasswordSetCallback implements AppLockNumberTotalView.NumberPasswordCallback {
    final NumberPasswordSetActivity activity;

    NumberPasswordSetCallback(NumberPasswordSetActivity numberPasswordSetActivity) {
        this.activity = numberPasswordSetActivity;
    }

    @Override
    public void onReset() {
        PrefsUtils.putBoolean(PrefKeys.openTimer, true);
        AppLockManager.refresh();
        this.activity.startTimer();
    }

    @Override
    public void showMessage(String str) {
        // TextUtils.isEmpty also treats null as empty, so null or blank messages leave the
        // previous prompt in place.
        if (!TextUtils.isEmpty(str)) {
            this.activity.promptText.setText(str);
        }
    }

    @Override
    public void onPasswordSaved(String str) {
        // Unlike the pattern callback, this sends no theme-change broadcast and sets no result
        // code before finishing.
        PrefsUtils.putString(PrefKeys.appLockCurrentPassword, str);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, this.activity.passwordStyle);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, this.activity.numberThemeInfo.themeId);
        Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.set_number_password_success), Toast.LENGTH_SHORT).show();
        this.activity.finish();
        // The transition override comes right after finish, so the screen closes with the hold and
        // fade_out animations.
        this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onVerifyResult(boolean success) {
        if (success) {
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        }
    }
}
