/*
 * Toggles whether a tapped app is selected for locking, saves the selection through the activity
 * and redraws the list.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.phonecleaner.applock.model.AppInfo;

class AppLockedItemClickListener implements AdapterView.OnItemClickListener {
    final AppLockedActivity lockedActivity;

    AppLockedItemClickListener(AppLockedActivity appLockedActivity) {
        this.lockedActivity = appLockedActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        AppInfo appInfo = null;
        // A failed lookup or cast is printed and leaves appInfo null. The toggle and save are then
        // skipped, but the list is still refreshed.
        try {
            appInfo = (AppInfo) adapterView.getItemAtPosition(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            String packageName = appInfo.getPackageName();
            boolean selectState = false;
            // Matches by package name rather than by reference, so every allApps entry with that
            // name is flipped. For example, a selected entry becomes unselected and an unselected
            // one becomes selected.
            for (int j = 0; j < this.lockedActivity.allApps.size(); j++) {
                 if (((AppInfo) this.lockedActivity.allApps.get(j)).getPackageName().equals(packageName)) {
                    selectState = ((AppInfo) this.lockedActivity.allApps.get(j)).isSelectState();

                    ((AppInfo) this.lockedActivity.allApps.get(j)).setSelectState(selectState ? false : true);
                }
            }
            this.lockedActivity.saveSelectedApps();
        }
        this.lockedActivity.adapter.notifyDataSetChanged();
    }
}
