/*
 * Click handler that opens the junk cleaning screen through the owning RemindView's transition
 * helper; the clicked view is ignored.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;

class JunkCleanClickListener implements View.OnClickListener {
    final RemindView view;

    JunkCleanClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.view.startActivityWithTransition(JunkCleanActivity.class);
    }
}
