/*
 * Uninstall button handler for the mover fragment's details dialog. It sends the system uninstall
 * request for the app's package and closes the dialog at once, without waiting for the user's
 * answer.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class UninstallDialogClickListener implements View.OnClickListener {
    final SoftwareMoverFragment fragment;
    final AppInfo appInfo;

    UninstallDialogClickListener(SoftwareMoverFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        SoftwareUnloadFragment.uninstallPackage(fragment.context, appInfo.getPackName());
        fragment.dialog.dismiss();
    }
}
