/*
 * Connects the numeric password view's callbacks to AppLockPasswordDetailsActivity. A verified
 * entry finishes with RESULT_OK. A saved password is stored with its style id and the number theme
 * id, then the wallpaper is reapplied and the activity finished. A reset starts the lockout timer.
 * It uses the activity's numberTheme, passwordStyleId and promptText, so these must be ready
 * before the view calls back.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.applock.views.AppLockNumberTotalView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/** Stores the selected numeric password theme result. */
class NumberPasswordResultListener implements AppLockNumberTotalView.NumberPasswordCallback {
    final AppLockPasswordDetailsActivity activity;

    NumberPasswordResultListener(AppLockPasswordDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyResult(boolean isCorrect) {
        if (isCorrect) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        }
    }

    @Override
    public void onPasswordSaved(String password) {
        // The stored theme id is read before being replaced, so the usePasswordThemeDone broadcast
        // fires only on a theme change; -1 stands for no saved id.
        if (PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1) != activity.numberTheme.themeId) {
            Intent intent = new Intent();
            intent.setAction(PrefKeys.usePasswordThemeDone);
            activity.sendBroadcast(intent);
        }
        // 保存密码
        PrefsUtils.putString(PrefKeys.appLockCurrentPassword, password);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, activity.passwordStyleId);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, activity.numberTheme.themeId);
        ThemeWallpaperUtils.applyWallpaper();
        // Unlike the custom listener, this shows the number success toast whatever value
        // passwordStyleId holds.
        Toast.makeText(activity.context, activity.getResources().getString(R.string.set_number_password_success), Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void showMessage(String text) {
        // Null or empty text is ignored, so the current prompt stays visible.
        if (!TextUtils.isEmpty(text)) {
            activity.promptText.setText(text);
        }
    }

    @Override
    public void onReset() {
        PrefsUtils.putBoolean(PrefKeys.openTimer, true);
        AppLockManager.startLockTimer();
        activity.startTimer();
    }
}
