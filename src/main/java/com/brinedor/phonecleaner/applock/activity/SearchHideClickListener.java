/*
 * Closes search on the locked-app screen. It clears the query, brings back the title bar, theme
 * area and app list in place of the search bar, resets the searching flag and hides the keyboard.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class SearchHideClickListener implements View.OnClickListener {
    final AppLockedActivity activity;

    SearchHideClickListener(AppLockedActivity appLockedActivity) {
        this.activity = appLockedActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchInput.setText("");
        this.activity.searchBar.setVisibility(View.GONE);
        this.activity.titleBar.setVisibility(View.VISIBLE);
        this.activity.themeLayout.setVisibility(View.VISIBLE);
        this.activity.lockedAppList.setVisibility(View.VISIBLE);
        this.activity.searching = false;
        this.activity.hideKeyboard();
    }
}
