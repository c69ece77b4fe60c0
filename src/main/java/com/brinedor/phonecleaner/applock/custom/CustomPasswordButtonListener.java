/*
 * Forwards a click on the view it is attached to into CustomPasswordActivity.onSaveClick, passing
 * the clicked view through unchanged.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.view.View;

class CustomPasswordButtonListener implements View.OnClickListener {
    final CustomPasswordActivity activity;

    CustomPasswordButtonListener(CustomPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onSaveClick(view);
    }
}
