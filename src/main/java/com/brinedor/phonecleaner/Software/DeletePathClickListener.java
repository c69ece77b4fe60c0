package com.brinedor.phonecleaner.Software;

import android.view.View;

import com.brinedor.phonecleaner.Software.model.AppInfo;

/**
 * The dialog's install button (labelled Install, or Reinstall for an installed package): opens the
 * entry's package file in the installer, then closes the dialog.
 */
class DeletePathClickListener implements View.OnClickListener {
    final PackageManagerFragment fragment;

    final AppInfo appInfo;

    DeletePathClickListener(PackageManagerFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        fragment.installApk(appInfo.getPath());
        fragment.appDialog.dismiss();
    }
}
