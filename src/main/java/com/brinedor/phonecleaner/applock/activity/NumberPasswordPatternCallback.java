/*
 * Handles results from the pattern view on the password settings screen. onReset turns on the
 * lockout timer. onPasswordSaved stores the pattern as the current password together with its type
 * and theme id, then closes the screen with RESULT_OK. onVerifyResult closes the screen with
 * RESULT_OK on success; on failure it only sets RESULT_CANCELED and leaves the screen open.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.applock.views.AppLockPatternTotalView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class NumberPasswordPatternCallback implements AppLockPatternTotalView.PatternPasswordCallback {
    final NumberPasswordSetActivity activity;

    NumberPasswordPatternCallback(NumberPasswordSetActivity numberPasswordSetActivity) {
        this.activity = numberPasswordSetActivity;
    }

    @Override
    public void onReset() {
        // NumberPasswordSetHandler clears openTimer again once the countdown reaches zero.
        PrefsUtils.putBoolean(PrefKeys.openTimer, true);
        AppLockManager.refresh();
        this.activity.startTimer();
    }

    @Override
    public void onPasswordSaved(String str) {
        // The broadcast goes out only when the stored theme id differs from this pattern theme.
        // Because -1 is the default, a first save with no stored id also sends it, unless themeId
        // is itself -1.
        if (PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1) != this.activity.patternThemeInfo.themeId) {
            Intent intent = new Intent();
            intent.setAction(PrefKeys.usePasswordThemeDone);
            this.activity.sendBroadcast(intent);
        }
        PrefsUtils.putString(PrefKeys.appLockCurrentPassword, str);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, this.activity.passwordStyle);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, this.activity.patternThemeInfo.themeId);
        Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.set_pattern_password_success), Toast.LENGTH_SHORT).show();
        this.activity.setResult(-1);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onVerifyResult(boolean success) {
        if (success) {
            this.activity.setResult(-1);
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
            return;
        }
        this.activity.setResult(0);
    }
}
