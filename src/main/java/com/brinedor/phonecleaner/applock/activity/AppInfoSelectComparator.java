/*
 * Puts selected AppInfo entries ahead of unselected ones, so sorting a list brings the selected
 * apps to the top; the stored activity reference is never read.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.applock.model.AppInfo;

import java.util.Comparator;

class AppInfoSelectComparator implements Comparator<Object> {
    final AppLockedActivity activity;

    AppInfoSelectComparator(AppLockedActivity appLockedActivity) {
        this.activity = appLockedActivity;
    }

    @Override
    public int compare(Object first, Object second) {
        if (!(first instanceof AppInfo) || !(second instanceof AppInfo)) {
            return 0;
        }
        AppInfo appInfo = (AppInfo) first;
        AppInfo appInfo2 = (AppInfo) second;
        if (appInfo.isSelectState() && !appInfo2.isSelectState()) {
            return -1;
        }
        if (!appInfo.isSelectState() && appInfo2.isSelectState()) {
            return 1;
        }
        // Two selected or two unselected apps compare equal, so their relative order is left to
        // the sort being used.
        return 0;
    }
}
