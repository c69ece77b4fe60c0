/*
 * Listens for selection changes in AppSelectAdapter and asks DefaultToSelectActivity to refresh
 * its next-button text every time the selection changes.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.applock.AppSelectAdapter;

class DefaultSelectCallback implements AppSelectAdapter.SelectionListener {
    final DefaultToSelectActivity activity;

    DefaultSelectCallback(DefaultToSelectActivity defaultToSelectActivity) {
        this.activity = defaultToSelectActivity;
    }

    @Override
    public void onSelectionChanged() {
        this.activity.updateNextButtonText();
    }
}
