/*
 * Compares AppInfo entries by their indexChar field, so a sort groups apps by that key in its
 * natural order; non-AppInfo arguments compare as equal.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.applock.model.AppInfo;

import java.util.Comparator;

class DefaultToSelectIndexSorter implements Comparator<Object> {
    final DefaultToSelectActivity activity;

    DefaultToSelectIndexSorter(DefaultToSelectActivity defaultToSelectActivity) {
        this.activity = defaultToSelectActivity;
    }

    @Override
    public int compare(Object first, Object second) {
        if (!(first instanceof AppInfo) || !(second instanceof AppInfo)) {
            return 0;
        }
        AppInfo appInfo = (AppInfo) first;
        AppInfo appInfo2 = (AppInfo) second;
        // The sign of the result comes straight from indexChar.compareTo, so ascending order
        // follows that type's natural ordering.
        return appInfo.indexChar.compareTo(appInfo2.indexChar);
    }
}
