/*
 * Forwards the process dialog's first button to addListener as BUTTON_POSITIVE, the same code the
 * second button sends to its own listener.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.view.View;

class ProcessDialogFirstButtonListener implements View.OnClickListener{

    final ProcessDialog.Builder builder;
    final ProcessDialog dialog;

    ProcessDialogFirstButtonListener(ProcessDialog.Builder builder, ProcessDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.addListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
    }


}
