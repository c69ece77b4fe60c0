/*
 * Launch button for one entry. It asks PackageManager for the package's launch intent, starts it
 * and then closes appDialog.
 */
package com.brinedor.phonecleaner.Software;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class LaunchAppClickListener implements View.OnClickListener {
    final PackageManagerFragment fragment;

    final PackageManager packageManager;

    final AppInfo appInfo;

    LaunchAppClickListener(PackageManagerFragment fragment, PackageManager packageManager, AppInfo appInfo) {
        this.fragment = fragment;
        this.packageManager = packageManager;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        Intent i = packageManager.getLaunchIntentForPackage(appInfo.getPackName());
        // getLaunchIntentForPackage returns null when no launchable activity exists for the
        // package. A short toast with the start-failure text then appears, and the dialog stays
        // open.
        if (null == i) {
            Toast.makeText(fragment.context, fragment.getString(R.string.Dialog_content_particulars_start_fail), Toast.LENGTH_SHORT).show();
        } else {
            fragment.startActivity(i);
            fragment.appDialog.dismiss();
        }
    }
}
