/*
 * Row button of the uninstall list that asks for the tapped package to be uninstalled, using the
 * context held by the adapter's fragment; no dialog or selection state is touched.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class UnloadRemoveClickListener implements android.view.View.OnClickListener{

    final SoftwareUnloadFragment.AppListAdapter adapter;
    final AppInfo selAppInfo;

    UnloadRemoveClickListener(SoftwareUnloadFragment.AppListAdapter applistadapter, AppInfo appinfo)
    {
        this.adapter = applistadapter;
        this.selAppInfo = appinfo;
    }

    @Override
    public void onClick(View view)
    {
        SoftwareUnloadFragment.uninstallPackage(adapter.fragment.context, selAppInfo.getPackName());
    }
}
