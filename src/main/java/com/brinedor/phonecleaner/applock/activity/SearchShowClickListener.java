/*
 * Opens search on the locked-app screen: it hides the title bar and theme area, sets up the search
 * bar, marks searching as true and shows the keyboard.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class SearchShowClickListener implements View.OnClickListener {
    final AppLockedActivity activity;

    SearchShowClickListener(AppLockedActivity appLockedActivity) {
        this.activity = appLockedActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.titleBar.setVisibility(View.GONE);
        this.activity.themeLayout.setVisibility(View.GONE);
        this.activity.setupSearchBar();
        this.activity.searching = true;
        this.activity.showKeyboard();
        // The input is made focusable before focus is requested, because requestFocus does nothing
        // on a view that cannot take focus.
        this.activity.searchInput.setFocusable(true);
        this.activity.searchInput.setFocusableInTouchMode(true);
        this.activity.searchInput.requestFocus();
        this.activity.searchInput.requestFocusFromTouch();
    }
}
