/*
 * Runs UI updates for the package screen on the looper of the thread that creates it. Background
 * work posts messages whose arg1, or in one case what, picks the step. Code 10 refreshes the
 * adapter and picks the list or the empty view, 4 redraws, 5 shows the list after a scan, what 1
 * shows the empty view, and 2 updates the button. The checks run one after another, not as
 * exclusive branches.
 */
package com.brinedor.phonecleaner.Software;

import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class PackageManagerHandler extends Handler {
    final PackageManagerFragment fragment;

    PackageManagerHandler(PackageManagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // totalCount is reset from the size of apkFilePaths on every message, so each branch sees
        // the current selection.
        fragment.totalCount = fragment.apkFilePaths.size();
        if (msg.arg1 == 10) {
            fragment.adapter.notifyDataSetChanged();
            fragment.lv_app_uninstall.setClickable(true);
            try {
                // The list counts as non-empty when either group holds entries. Otherwise the
                // button gets the again label, the empty view replaces the list, and pendingReload
                // is set.
                if (((fragment.groups.get(0)) != null
                        || (fragment.groups.get(1)) != null)
                        && (fragment.groups.get(0).size() != 0
                        || fragment.groups.get(1).size() != 0)) {
                    fragment.mNoInstallPackage.setVisibility(View.INVISIBLE);
                    fragment.lv_app_uninstall.setVisibility(View.VISIBLE);
                    fragment.mBtYes
                            .setText(fragment.getString(R.string.package_manager_button_select));
                } else {
                    fragment.mBtYes.setText(fragment
                            .getString(R.string.package_manager_button_again));
                    fragment.mNoInstallPackage.setVisibility(View.VISIBLE);
                    fragment.lv_app_uninstall.setVisibility(View.INVISIBLE);
                    fragment.pendingReload = true;
                }
                fragment.mRlUninstallLoading1.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg.arg1 == 4) {
            // Invalidating before the change notice makes the list rebuild its rows instead of
            // reusing the current ones.
            fragment.adapter.notifyDataSetInvalidated();
            fragment.adapter.notifyDataSetChanged();
        }
        if (msg.arg1 == 5) {
            try {
                fragment.mNoInstallPackage.setVisibility(View.INVISIBLE);
                fragment.lv_app_uninstall.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ((msg.what == 1) && (fragment.mNoInstallPackage != null)
                && (fragment.lv_app_uninstall != null)) {
            try {
                fragment.mNoInstallPackage.setVisibility(View.VISIBLE);
                fragment.lv_app_uninstall.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg.arg1 == 2) {
            // The label is test_xliff filled with the selected count and totalApkSize formatted by
            // Formatter. A count of 0 leaves the label unchanged here.
            if (fragment.totalCount != 0) {
                fragment.mBtYes
                        .setText(String.format(
                                fragment.getResources().getString(R.string.test_xliff),
                                fragment.totalCount,
                                Formatter.formatFileSize(fragment.context,
                                        fragment.totalApkSize)));
            }
            // arg2 3 comes from AdapterSetupRunnable on the first setup after a load. If nothing
            // is selected, callOnClick runs the button's own click listener.
            if (msg.arg2 == 3) {
                fragment.mBtYes.setClickable(true);
                if (fragment.totalCount == 0) {
                    fragment.mBtYes.callOnClick();
                }
            }
        }
    }
}
