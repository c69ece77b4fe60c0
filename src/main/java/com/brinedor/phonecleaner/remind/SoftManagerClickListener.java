/*
 * Click handler that opens the software manager screen through the owning RemindView's transition
 * helper; the clicked view is ignored.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.Software.SoftManagerActivity;

class SoftManagerClickListener implements View.OnClickListener {
    final RemindView view;

    SoftManagerClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.view.startActivityWithTransition(SoftManagerActivity.class);
    }
}
