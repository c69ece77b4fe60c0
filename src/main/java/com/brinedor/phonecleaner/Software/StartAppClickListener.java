/*
 * Launches the selected app from the mover fragment's details dialog. It asks the package manager
 * for the app's launch intent, which is null when the package has no launchable activity. In that
 * case it shows a failure toast and leaves the dialog open. Otherwise it starts the app and
 * dismisses the dialog.
 */
package com.brinedor.phonecleaner.Software;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class StartAppClickListener implements View.OnClickListener {
    final SoftwareMoverFragment fragment;
    final PackageManager packageManager;
    final AppInfo appInfo;

    StartAppClickListener(SoftwareMoverFragment fragment, PackageManager packageManager, AppInfo appInfo) {
        this.fragment = fragment;
        this.packageManager = packageManager;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = packageManager.getLaunchIntentForPackage(appInfo.getPackName());
        if (intent == null) {
            Toast.makeText(fragment.context, fragment.getString(R.string.Dialog_content_particulars_start_fail), Toast.LENGTH_SHORT).show();
        } else {
            fragment.startActivity(intent);
            fragment.dialog.dismiss();
        }

    }
}
