/*
 * Mirrors a number-theme download on the theme-details screen: the apply button text and the
 * progress bar follow the start, progress, success and failure callbacks. On success, the theme is
 * saved and a download-done broadcast carrying its id is sent. The activity then applies the theme
 * at once.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.download.ThemeDownloadManager;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.LogUtils;

class ThemeDetailsNumDownloadListener implements ThemeDownloadManager.ThemeDownloadListener {
    final AppLockThemeDetailsActivity themeDetailsActivity;

    ThemeDetailsNumDownloadListener(AppLockThemeDetailsActivity appLockThemeDetailsActivity) {
        this.themeDetailsActivity = appLockThemeDetailsActivity;
    }

    @Override
    public void onStart(AppLockNumThemeInfo info) {
        // Each start resets the bar to 0 with a maximum of 100 and makes it visible.
        this.themeDetailsActivity.applyButton.setText(R.string.downloading);
        this.themeDetailsActivity.progressBar.setVisibility(View.VISIBLE);
        this.themeDetailsActivity.progressBar.setProgress(0.0f);
        this.themeDetailsActivity.progressBar.setMax(100.0f);
    }

    @Override
    public void onProgress(AppLockNumThemeInfo info, float progress) {
        // The fraction is scaled to the 0 to 100 bar, so a reported 0.42 shows as 42.
        this.themeDetailsActivity.progressBar.setProgress(100.0f * progress);
    }

    @Override
    public void onSuccess(AppLockNumThemeInfo aLockThemeInfo) {
        LogUtils.logWarning("AppLockThemeDetailsActivity", "AppLockThemeDetailsActivity downloadFinished");
        if (aLockThemeInfo != null) {
            // The theme is saved before applyTheme runs, so a hasNumTheme check like the one in
            // the apply click listener finds it installed.
            AppLockThemeManager2.getInstance().saveNumTheme(aLockThemeInfo);
            Intent i = new Intent();
            i.putExtra("downloadThemeId", aLockThemeInfo.themeId);
            i.setAction(PrefKeys.passwordThemeDownloadDone);
            this.themeDetailsActivity.sendBroadcast(i);
            this.themeDetailsActivity.applyButton.setText(this.themeDetailsActivity.getResources().getString(R.string.apply));
            this.themeDetailsActivity.applyTheme();
        } else {
            LogUtils.logWarning("AppLockThemeDetailsActivity", "AppLockThemeDetailsActivity downloadFinished getComposeInfo is null");
            this.themeDetailsActivity.applyButton.setText(R.string.download);
        }
        // The bar is hidden after either outcome of onSuccess.
        this.themeDetailsActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(AppLockNumThemeInfo appLockThemeInfo) {
        // On failure, the bar is hidden and the download label is restored; nothing is saved or
        // broadcast.
        this.themeDetailsActivity.progressBar.setVisibility(View.INVISIBLE);
        this.themeDetailsActivity.applyButton.setText(R.string.download);
    }
}
