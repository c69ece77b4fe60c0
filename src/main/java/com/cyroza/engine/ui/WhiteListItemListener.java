/*
 * Each click starts WhiteListActivity with an explicit intent built from the held activity, which
 * is also the context that starts it.
 */
package com.cyroza.engine.ui;

import android.content.Intent;
import android.view.View;

/**
 * Menu item "whitelist": opens the whitelist screen.
 */
final class WhiteListItemListener implements View.OnClickListener {

    private final AVLActivity activity;

    WhiteListItemListener(AVLActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, WhiteListActivity.class));
    }
}
