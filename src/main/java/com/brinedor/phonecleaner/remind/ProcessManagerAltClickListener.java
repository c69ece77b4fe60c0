/*
 * Click handler that opens the process manager screen, the same target as
 * ProcessManagerClickListener, through RemindView's transition helper.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.process.ProcessManagerActivity;

class ProcessManagerAltClickListener implements View.OnClickListener {
    final RemindView view;

    ProcessManagerAltClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.view.startActivityWithTransition(ProcessManagerActivity.class);
    }
}
