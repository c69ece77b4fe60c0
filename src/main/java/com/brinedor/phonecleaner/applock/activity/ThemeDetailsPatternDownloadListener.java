/*
 * Mirrors a pattern-theme download on the theme-details screen: the apply button text and the
 * progress bar follow the download callbacks. On success, the pattern theme is saved and a
 * download-done broadcast carrying its id is sent. The activity then applies the theme straight
 * away.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.download.PatternThemeDownloadManager;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.LogUtils;

class ThemeDetailsPatternDownloadListener implements PatternThemeDownloadManager.DownloadListener {
    final AppLockThemeDetailsActivity themeDetailsActivity;

    ThemeDetailsPatternDownloadListener(AppLockThemeDetailsActivity appLockThemeDetailsActivity) {
        this.themeDetailsActivity = appLockThemeDetailsActivity;
    }

    @Override
    public void onDownloadStart(AppLockPatternThemeInfo info) {
        // Each start resets the bar to 0 with a maximum of 100 and makes it visible.
        this.themeDetailsActivity.applyButton.setText(R.string.downloading);
        this.themeDetailsActivity.progressBar.setVisibility(View.VISIBLE);
        this.themeDetailsActivity.progressBar.setProgress(0.0f);
        this.themeDetailsActivity.progressBar.setMax(100.0f);
    }

    @Override
    public void onDownloadProgress(AppLockPatternThemeInfo info, float progress) {
        // The fraction is scaled to the 0 to 100 bar, so a reported 0.25 shows as 25.
        this.themeDetailsActivity.progressBar.setProgress(100.0f * progress);
    }

    @Override
    public void onDownloadSuccess(AppLockPatternThemeInfo aLockThemeInfo) {
        LogUtils.logWarning("AppLockThemeDetailsActivity", "AppLockThemeDetailsActivity downloadFinished");
        if (aLockThemeInfo != null) {
            // The theme is saved before applyTheme runs, so a hasPatternTheme check like the one
            // in the apply click listener finds it installed.
            AppLockThemeManager2.getInstance().savePatternTheme(aLockThemeInfo);
            Intent i = new Intent();
            i.putExtra("downloadThemeId", aLockThemeInfo.themeId);
            i.setAction(PrefKeys.passwordThemeDownloadDone);
            this.themeDetailsActivity.sendBroadcast(i);
            this.themeDetailsActivity.applyButton.setText(this.themeDetailsActivity.getResources().getString(R.string.apply));
            this.themeDetailsActivity.applyTheme();
        } else {
            // A null info is treated like a failure: the button goes back to offering a download.
            LogUtils.logWarning("AppLockThemeDetailsActivity", "AppLockThemeDetailsActivity downloadFinished getComposeInfo is null");
            this.themeDetailsActivity.applyButton.setText(R.string.download);
        }
        // The bar is hidden after either outcome of onDownloadSuccess.
        this.themeDetailsActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDownloadFailure(AppLockPatternThemeInfo appLockPatternThemeInfo) {
        // On failure, the bar is hidden and the download label is restored, with nothing saved or
        // broadcast.
        this.themeDetailsActivity.progressBar.setVisibility(View.INVISIBLE);
        this.themeDetailsActivity.applyButton.setText(R.string.download);
    }
}
