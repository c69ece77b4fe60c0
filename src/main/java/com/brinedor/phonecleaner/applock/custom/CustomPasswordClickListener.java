/*
 * Forwards a click on the view it is attached to into CustomPasswordActivity.onCancelClick, so the
 * activity decides what cancelling does.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.view.View;

class CustomPasswordClickListener implements View.OnClickListener {
    final CustomPasswordActivity activity;

    CustomPasswordClickListener(CustomPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onCancelClick(view);
    }
}
