/*
 * Dialog button on the move-to-SD screen: opens the system details screen for the selected
 * package, then closes the dialog.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class MoveToSdClickListener implements android.view.View.OnClickListener{
    final SoftwareMovetoSDFragment fragment;
    final AppInfo selAppInfo;

    MoveToSdClickListener(SoftwareMovetoSDFragment softwaremovetosdfragment, AppInfo appinfo)
    {
        this.fragment = softwaremovetosdfragment;
        this.selAppInfo = appinfo;
    }

    @Override
    public void onClick(View view)
    {
        // The details screen is requested first, and the dialog is dismissed right after in the
        // same click.
        AppStateChecker.showInstalledAppDetails(fragment.context, selAppInfo.getPackName());
        fragment.dialog.dismiss();
    }
}
