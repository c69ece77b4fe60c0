/*
 * Click handler that opens the junk cleaning screen, the same target as JunkCleanClickListener,
 * through RemindView's transition helper.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;

class JunkCleanAltClickListener implements View.OnClickListener {
    final RemindView view;

    JunkCleanAltClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.view.startActivityWithTransition(JunkCleanActivity.class);
    }
}
