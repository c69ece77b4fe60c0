/*
 * Background loader for the package screen. It disables the main button and zeroes both size
 * counters. It then waits for a preference flag, optionally rescans for package files, and finally
 * collects packages and refreshes the views.
 */
package com.brinedor.phonecleaner.Software;

import android.os.Message;
import android.os.SystemClock;

import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;

class AppLoadThread extends Thread {
    final PackageManagerFragment fragment;

    AppLoadThread(PackageManagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();

        fragment.mBtYes.setClickable(false);
        fragment.installedSize = 0;
        fragment.uninstalledSize = 0;

        // Polls every 500 ms until the preference flag reads true. On each pass it takes the
        // shared junkPaths list from the main activity, so apkPaths holds the latest one when the
        // loop ends.
        while (!fragment.unusedFlagB) {
            SystemClock.sleep(500);
            fragment.unusedFlagB = PrefsUtils.getBoolean2(PrefKeys.mainOkListOverPackage, true);
            fragment.apkPaths = PIPCleanerMainActivity.junkPaths;
        }
        // unusedFlagE is set by ClearListsThread before a reload. In that case apkPaths is
        // replaced with a copy of the saveApkListToFile result, and arg1 5 asks the handler to
        // show the list.
        if (fragment.unusedFlagE) {
            fragment.apkPaths = new ArrayList<>(fragment.apkDeleter.saveApkListToFile());
            if (fragment.apkPaths != null) {
                Message m = Message.obtain();
                m.arg1 = 5;
                fragment.handler.sendMessage(m);
            }
        }
        try {
            fragment.collectPackages();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragment.refreshViews();
    }
}
