/*
 * Opens the system details screen for the tapped app's package, reaching the context through the
 * adapter's fragment and leaving any dialog untouched.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class MoveAppClickListener implements android.view.View.OnClickListener{
    final SoftwareMovetoSDFragment.AppListAdapter adapter;
    final AppInfo selAppInfo;

    MoveAppClickListener(SoftwareMovetoSDFragment.AppListAdapter applistadapter, AppInfo appinfo)
    {
        this.adapter = applistadapter;
        this.selAppInfo = appinfo;
    }

    @Override
    public void onClick(View view)
    {
        AppStateChecker.showInstalledAppDetails(adapter.fragment.context, selAppInfo.getPackName());
    }
}
