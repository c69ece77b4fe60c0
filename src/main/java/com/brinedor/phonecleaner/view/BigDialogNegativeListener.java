/*
 * Forwards a click on the big dialog's negative button to the builder's negativeListener as
 * BUTTON_NEGATIVE, passing the dialog; closing the dialog is left to that listener.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.view.View;

class BigDialogNegativeListener implements View.OnClickListener {

    final CustomStyleBigDialog.Builder builder;
    final CustomStyleBigDialog dialog;

    BigDialogNegativeListener(CustomStyleBigDialog.Builder builder, CustomStyleBigDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
       builder.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
    }

}
