/*
 * Filters the locked-app list as the search text changes. It keeps apps whose names contain the
 * query, ignoring case, and feeds the matches to the adapter through pendingApps.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinedor.phonecleaner.applock.model.AppInfo;

import java.util.Locale;

class SearchTextWatcher implements TextWatcher {
    final AppLockedActivity activity;

    SearchTextWatcher(AppLockedActivity appLockedActivity) {
        this.activity = appLockedActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int index = 0;
        // For an empty query, allApps is not scanned at all; pendingApps is emptied and
        // updateAppList rebuilds the list.
        if (charSequence.length() == 0) {
            this.activity.pendingApps.clear();
            this.activity.updateAppList();
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        this.activity.pendingApps.clear();
        while (index < this.activity.allApps.size()) {
            // Both sides are lower-cased with Locale.ENGLISH, so "Cam" matches "Camera" whatever
            // the device locale is.
            if (((AppInfo) this.activity.allApps.get(index)).getAppName().toLowerCase(Locale.ENGLISH).contains(charSequence.toString().toLowerCase(Locale.ENGLISH))) {
                this.activity.pendingApps.add(this.activity.allApps.get(index));
            }
            index++;
        }
        if (this.activity.adapter != null) {
            this.activity.adapter.updateItems(this.activity.pendingApps);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
