/*
 * Click handler that opens the CPU cooling screen through the owning RemindView's transition
 * helper; the clicked view is ignored.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.cpucool.CpuCoolActivity;

class CpuCoolClickListener implements View.OnClickListener {
    final RemindView view;

    CpuCoolClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.view.startActivityWithTransition(CpuCoolActivity.class);
    }
}
