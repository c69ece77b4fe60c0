/*
 * Click handler for one row's checkbox in the package list. It keeps the fragment's selection
 * totals, button label, selected-path list and per-position check maps in step. Each listener is
 * bound to one entry, its list type and its position. The checkbox's new state decides the totals,
 * and the stored map value decides the path and map update.
 */
package com.brinedor.phonecleaner.Software;

import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class CheckBoxClickListener implements View.OnClickListener {
    final PackageManagerFragment.PackageAdapter adapter;

    final AppInfo appInfo;

    final int listType;

    final int position;

    CheckBoxClickListener(PackageManagerFragment.PackageAdapter adapter, AppInfo appInfo, int listType,
                          int position) {
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.listType = listType;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        // isChecked already holds the state after the click. Example: checking apps of 10 MB and 5
        // MB gives count 2 and 15 MB, and then unchecking the 5 MB one gives count 1 and 10 MB.
        if (cb.isChecked()) {
            adapter.fragment.totalApkSize += appInfo
                    .getAppSize();
            adapter.fragment.totalCount++;
        } else {
            adapter.fragment.totalCount--;
            adapter.fragment.totalApkSize -= appInfo
                    .getAppSize();
        }
        // While anything is selected, the label is test_xliff filled with the count and the size
        // formatted by Formatter. When the count drops back to 0, the label returns to the plain
        // select text.
        if (adapter.fragment.totalCount != 0) {
            adapter.fragment.mBtYes.setText(String.format(
                    adapter.fragment.getResources().getString(R.string.test_xliff),
                    adapter.fragment.totalCount,
                    Formatter.formatFileSize(adapter.fragment.context,
                            adapter.fragment.totalApkSize)));
        } else {
            adapter.fragment.mBtYes.setText(adapter.fragment
                    .getString(R.string.package_manager_button_select));
        }
        // listType 0 tracks its row state in checkedInstalled. The entry's path is added to or
        // removed from apkFilePaths according to the map's stored value, and the flipped map is
        // then stored back through setInstalledChecked.
        if (listType == 0) {
            if (PackageManagerFragment.checkedInstalled.get(position)) {
                adapter.fragment.apkFilePaths.remove(appInfo
                        .getPath());
                PackageManagerFragment.checkedInstalled.put(position, false);
                PackageManagerFragment
                        .setInstalledChecked(PackageManagerFragment.checkedInstalled);
            } else {
                adapter.fragment.apkFilePaths.add(appInfo
                        .getPath());
                PackageManagerFragment.checkedInstalled.put(position, true);
                PackageManagerFragment
                        .setInstalledChecked(PackageManagerFragment.checkedInstalled);
            }
        }
        // listType 1 follows the same steps with checkedUninstalled and setUninstalledChecked. Any
        // other listType changes only the totals and the label.
        if (listType == 1) {
            if (PackageManagerFragment.checkedUninstalled.get(position)) {
                adapter.fragment.apkFilePaths.remove(appInfo
                        .getPath());
                PackageManagerFragment.checkedUninstalled.put(position, false);
                PackageManagerFragment
                        .setUninstalledChecked(PackageManagerFragment.checkedUninstalled);
            } else {
                adapter.fragment.apkFilePaths.add(appInfo
                        .getPath());
                PackageManagerFragment.checkedUninstalled.put(position, true);
                PackageManagerFragment
                        .setUninstalledChecked(PackageManagerFragment.checkedUninstalled);
            }
        }
    }
}
