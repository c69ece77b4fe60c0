/*
 * Handles the rate dialog's rate button. It resets the builder, reports BUTTON_POSITIVE to
 * rateListener with the dialog, and then hides the dialog.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.view.View;

class FiveRatePositiveListener implements View.OnClickListener {

    final FiveRateDialog.Builder builder;
    final FiveRateDialog dialog;

    FiveRatePositiveListener(FiveRateDialog.Builder builder, FiveRateDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.reset();
        builder.rateListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
        dialog.hide();
    }


}
