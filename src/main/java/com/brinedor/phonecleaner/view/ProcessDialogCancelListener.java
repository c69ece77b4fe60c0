/*
 * Forwards the process dialog's cancel click to the builder's cancelListener as BUTTON_NEGATIVE;
 * the dialog stays shown unless that listener closes it.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.view.View;

class ProcessDialogCancelListener implements View.OnClickListener{

    final ProcessDialog.Builder builder;
    final ProcessDialog dialog;

    ProcessDialogCancelListener(ProcessDialog.Builder builder, ProcessDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.cancelListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
    }


}
