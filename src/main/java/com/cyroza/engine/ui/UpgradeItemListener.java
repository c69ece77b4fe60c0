/*
 * Each click passes the activity to AVLEngine.Update with null as the second argument; the
 * listener holds no state beyond the activity.
 */
package com.cyroza.engine.ui;

import android.view.View;

import com.cyroza.engine.AVLEngine;

/**
 * Menu item "upgrade": opens the signature library update dialog.
 */
final class UpgradeItemListener implements View.OnClickListener {

    private final AVLActivity activity;

    UpgradeItemListener(AVLActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AVLEngine.Update(activity, null);
    }
}
