/*
 * Forwards a click on the big dialog's positive button to the builder's positiveListener as
 * BUTTON_POSITIVE, passing the dialog; closing the dialog is left to that listener.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.view.View;

class BigDialogPositiveListener implements View.OnClickListener{

    final CustomStyleBigDialog.Builder builder;
    final CustomStyleBigDialog dialog;

    BigDialogPositiveListener(CustomStyleBigDialog.Builder builder, CustomStyleBigDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
    }


}
