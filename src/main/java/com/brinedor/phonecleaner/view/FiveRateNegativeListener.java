/*
 * Handles the rate dialog's close button. It resets the builder, reports BUTTON_NEGATIVE to
 * closeListener with the dialog, and then hides the dialog.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.view.View;

class FiveRateNegativeListener implements View.OnClickListener {

    final FiveRateDialog.Builder builder;
    final FiveRateDialog dialog;

    FiveRateNegativeListener(FiveRateDialog.Builder builder, FiveRateDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.reset();
        builder.closeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
        dialog.hide();
    }


}
