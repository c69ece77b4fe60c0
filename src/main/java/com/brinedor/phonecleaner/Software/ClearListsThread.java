/*
 * Resets the package screen's data on a background thread before a reload, then sets unusedFlagE
 * and calls startLoading. AppLoadThread reads unusedFlagE to decide whether to rescan storage.
 */
package com.brinedor.phonecleaner.Software;

class ClearListsThread extends Thread {
    final PackageManagerFragment fragment;

    ClearListsThread(PackageManagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();

        // init data
        fragment.apkPaths.clear();
        PackageManagerFragment.checkedInstalled.clear();
        PackageManagerFragment.checkedUninstalled.clear();
        //!!!必须清空
        fragment.apkFilePaths.clear();
        fragment.apkInfos.clear();

        fragment.unusedFlagE = true;
        fragment.startLoading();
    }
}
