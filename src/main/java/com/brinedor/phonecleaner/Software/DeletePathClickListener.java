package com.brinedor.phonecleaner.Software;

import android.view.View;

import com.brinedor.phonecleaner.Software.model.AppInfo;

/**
 * Deletes the entry's path through the fragment accessor, then closes the dialog.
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
