/*
 * Starts the selected app from the uninstall screen's detail dialog by asking PackageManager for
 * its launch intent.
 */
package com.brinedor.phonecleaner.Software;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class LaunchUnloadAppClickListener implements android.view.View.OnClickListener{
    final SoftwareUnloadFragment fragment;
    final PackageManager pm;
    final AppInfo selAppInfo;

    LaunchUnloadAppClickListener(SoftwareUnloadFragment softwareunloadfragment, PackageManager packagemanager, AppInfo appinfo)
    {
        this.fragment = softwareunloadfragment;
        this.pm = packagemanager;
        this.selAppInfo = appinfo;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = pm.getLaunchIntentForPackage(selAppInfo.getPackName());
        if(intent == null)
        {
            // With no launch intent, which happens when the package has no launcher entry, a short
            // toast reports the failure and the dialog is left open.
            Toast.makeText(fragment.context, fragment.getString(R.string.Dialog_content_particulars_start_fail), Toast.LENGTH_SHORT).show();
        } else
        {
            // Starting the activity comes before the dismiss, so the dialog only closes on the
            // success path.
            fragment.startActivity(intent);
            fragment.dialog.dismiss();
        }
    }
}
