/*
 * Starts the system uninstall flow for one row's app. It passes the app's package name and the
 * mover fragment's context to SoftwareUnloadFragment.uninstallPackage; the list itself is not
 * changed here.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class PackageUninstallClickListener implements View.OnClickListener {

    final SoftwareMoverFragment.AppGroupAdapter adapter;
    final AppInfo appInfo;

    PackageUninstallClickListener(SoftwareMoverFragment.AppGroupAdapter adapter, AppInfo appInfo) {

        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        SoftwareUnloadFragment.uninstallPackage(adapter.fragment.context, appInfo.getPackName());

    }
}
