/*
 * Opens the selected app from the move-to-SD detail dialog, using the package's launch intent from
 * PackageManager.
 */
package com.brinedor.phonecleaner.Software;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class LaunchMoveAppClickListener implements android.view.View.OnClickListener{

    final SoftwareMovetoSDFragment fragment;
    final PackageManager pm;
    final AppInfo selAppInfo;

    LaunchMoveAppClickListener(SoftwareMovetoSDFragment softwaremovetosdfragment, PackageManager packagemanager, AppInfo appinfo)
    {
        this.fragment = softwaremovetosdfragment;
        this.pm = packagemanager;
        this.selAppInfo = appinfo;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = pm.getLaunchIntentForPackage(selAppInfo.getPackName());
        // getLaunchIntentForPackage returns null for a package with no launchable activity; the
        // user then sees a short failure toast and the dialog stays open.
        if(intent == null)
        {
            Toast.makeText(fragment.context, fragment.getString(R.string.Dialog_content_particulars_start_fail), Toast.LENGTH_SHORT).show();
        } else
        {
            fragment.startActivity(intent);
            // The dialog is closed only after the app has been started.
            fragment.dialog.dismiss();
        }
    }
}
