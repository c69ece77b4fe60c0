/*
 * Applies the theme shown on the theme-details screen when its button is clicked, branching on
 * themeType: 0 for number themes, 1 for pattern themes and 2 for custom photo themes. For an
 * installed number or pattern theme, it opens the setup screen for that password kind when the
 * stored password type differs. If the type already matches, that theme becomes the current one. A
 * number or pattern theme that is not installed starts a download on the activity. An installed
 * custom theme opens the photo selector instead.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.AppLockThemeManager;
import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.custom.PasswordPhotoSelectorActivity;
import com.brinedor.phonecleaner.applock.instamag.model.TPhotoComposeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class ThemeApplyClickListener implements View.OnClickListener {
    final AppLockThemeDetailsActivity themeDetailsActivity;

    ThemeApplyClickListener(AppLockThemeDetailsActivity appLockThemeDetailsActivity) {
        this.themeDetailsActivity = appLockThemeDetailsActivity;
    }

    public void onClick(View v) {
        int currentPasswordThemeId;
        if (this.themeDetailsActivity.themeType == 0) {
            if (AppLockThemeManager2.getInstance().hasNumTheme(this.themeDetailsActivity.themeId)) {
                // The current theme id is read before the type check, but it is used only when the
                // stored password type already matches.
                currentPasswordThemeId = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1);
                // Any stored type other than 0, including the default -1 when nothing is stored,
                // leads to the password-details screen. That screen is launched with this theme's
                // id and a flag saying whether its fromType is 1.
                if (PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1) != 0) {
                    AppLockPasswordDetailsActivity.launch(this.themeDetailsActivity, 0, false, 1, this.themeDetailsActivity.numTheme.themeId, this.themeDetailsActivity.numTheme.fromType == 1, false, false);
                    return;
                } else if (this.themeDetailsActivity.numTheme != null) {
                    // The id is saved, the theme-done broadcast is sent and the wallpaper is
                    // applied only when the theme actually changes. For example, a stored id of 5
                    // and a theme id of 7 store 7, while a stored 7 goes straight to the toast.
                    if (currentPasswordThemeId != this.themeDetailsActivity.numTheme.themeId) {
                        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, this.themeDetailsActivity.numTheme.themeId);
                        Intent i1 = new Intent();
                        i1.setAction(PrefKeys.usePasswordThemeDone);
                        this.themeDetailsActivity.sendBroadcast(i1);
                        ThemeWallpaperUtils.applyWallpaper();
                    }
                    // The success toast shows whether or not the theme changed.
                    Toast.makeText(this.themeDetailsActivity, R.string.succ_use_pass_theme, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // With a null numTheme, the click ends without any message.
                    return;
                }
            }
            // Reached only when the number theme is not installed yet.
            this.themeDetailsActivity.downloadNumTheme();
        } else if (this.themeDetailsActivity.themeType == 1) {
            if (AppLockThemeManager2.getInstance().hasPatternTheme(this.themeDetailsActivity.themeId)) {
                currentPasswordThemeId = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1);
                // Follows the same flow as the number branch, but with password type 1 and the
                // pattern-draw screen.
                if (PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1) != 1) {
                    PatternThemeDrawActivity.startPatternDraw(this.themeDetailsActivity, 1, false, 1, this.themeDetailsActivity.patternTheme.themeId, this.themeDetailsActivity.patternTheme.fromType == 1);
                    return;
                } else if (this.themeDetailsActivity.patternTheme != null) {
                    if (currentPasswordThemeId != this.themeDetailsActivity.patternTheme.themeId) {
                        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, this.themeDetailsActivity.patternTheme.themeId);
                        Intent i2 = new Intent();
                        i2.setAction(PrefKeys.usePasswordThemeDone);
                        this.themeDetailsActivity.sendBroadcast(i2);
                        ThemeWallpaperUtils.applyWallpaper();
                    }
                    Toast.makeText(this.themeDetailsActivity, R.string.succ_use_pass_theme, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    return;
                }
            }
            this.themeDetailsActivity.downloadPatternTheme();
        } else if (this.themeDetailsActivity.themeType == 2 && AppLockThemeManager2.getInstance().hasCustomTheme(this.themeDetailsActivity.themeId)) {
            // The compose info comes from AppLockThemeManager rather than AppLockThemeManager2.
            // When it is null, nothing opens.
            TPhotoComposeInfo info = AppLockThemeManager.getInstance().getComposeInfo(this.themeDetailsActivity.customTheme.themeId);
            if (info != null) {
                Intent intent = new Intent(this.themeDetailsActivity, PasswordPhotoSelectorActivity.class);
                intent.putExtra("SelectedComposeInfoImageCount", info.imageCount);
                intent.putExtra("SelectedStyleId", this.themeDetailsActivity.customTheme.themeId);
                this.themeDetailsActivity.startActivity(intent);
            }
        }
    }
}
