/*
 * Handles callbacks from the pattern password view for AppLockPasswordDetailsActivity. A verified
 * pattern finishes with RESULT_OK. A saved pattern is stored with the style id and pattern theme
 * id, then the wallpaper is reapplied, a toast shown and the activity finished. A reset turns on
 * the lockout timer. It needs the activity's patternTheme and passwordStyleId to be set first.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.applock.views.AppLockPatternTotalView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/** Stores the selected pattern password theme result. */
class PatternPasswordResultListener implements AppLockPatternTotalView.PatternPasswordCallback {
    final AppLockPasswordDetailsActivity activity;

    PatternPasswordResultListener(AppLockPasswordDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyResult(boolean isCorrect) {
        if (isCorrect) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        } else {
            // A wrong pattern only sets RESULT_CANCELED and, unlike the other result listeners,
            // plays no transition, so the activity stays on screen.
            activity.setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onPasswordSaved(String password) {
        // Reading the saved id before overwriting it makes the usePasswordThemeDone broadcast fire
        // only when the theme changes.
        if (PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1) != activity.patternTheme.themeId) {
            Intent intent = new Intent();
            intent.setAction(PrefKeys.usePasswordThemeDone);
            activity.sendBroadcast(intent);
        }
        PrefsUtils.putString(PrefKeys.appLockCurrentPassword, password);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, activity.passwordStyleId);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, activity.patternTheme.themeId);
        ThemeWallpaperUtils.applyWallpaper();
        Toast.makeText(activity.context, activity.getResources().getString(R.string.set_pattern_password_success), Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onReset() {
        // Setting openTimer first lets PasswordCountdownHandler clear it once the countdown ends.
        PrefsUtils.putBoolean(PrefKeys.openTimer, true);
        AppLockManager.startLockTimer();
        activity.startTimer();
    }
}
