/*
 * Click handler that opens the software manager screen, the same target as
 * SoftManagerClickListener, through RemindView's transition helper.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.Software.SoftManagerActivity;

class SoftManagerAltClickListener implements View.OnClickListener {
    final RemindView view;

    SoftManagerAltClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.view.startActivityWithTransition(SoftManagerActivity.class);
    }
}
