/*
 * Forwards the process dialog's second button to cleanListener as BUTTON_POSITIVE; the dialog
 * stays shown unless that listener closes it.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.view.View;

class ProcessDialogSecondButtonListener implements View.OnClickListener {

    final ProcessDialog.Builder builder;
    final ProcessDialog dialog;

    ProcessDialogSecondButtonListener(ProcessDialog.Builder builder, ProcessDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.cleanListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
    }


}
