/*
 * Confirm button of the uninstall dialog: starts uninstalling the selected package, records its
 * name in pendingPackName and closes the dialog.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class UnloadConfirmClickListener implements android.view.View.OnClickListener{
    final SoftwareUnloadFragment fragment;
    final AppInfo selAppInfo;

    UnloadConfirmClickListener(SoftwareUnloadFragment softwareunloadfragment, AppInfo appinfo)
    {
        this.fragment = softwareunloadfragment;
        this.selAppInfo = appinfo;
    }

    @Override
    public void onClick(View view)
    {
        SoftwareUnloadFragment.uninstallPackage(fragment.context, selAppInfo.getPackName());
        // pendingPackName holds the last package sent for removal from this dialog.
        fragment.pendingPackName = selAppInfo.getPackName();
        fragment.dialog.dismiss();
    }
}
