/*
 * Click handler that opens the process manager screen through the owning RemindView's transition
 * helper; the clicked view is ignored.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.process.ProcessManagerActivity;

class ProcessManagerClickListener implements View.OnClickListener {
    final RemindView view;

    ProcessManagerClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.view.startActivityWithTransition(ProcessManagerActivity.class);
    }
}
