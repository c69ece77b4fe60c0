/*
 * Handles the float-window dialog's close button by reporting BUTTON_NEGATIVE to the builder's
 * closeListener, then hiding the dialog.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.view.View;

class OpenFloatWindowNegativeListener implements View.OnClickListener {

    final OpenFloatWindowDialog.Builder builder;
    final OpenFloatWindowDialog dialog;

    OpenFloatWindowNegativeListener(OpenFloatWindowDialog.Builder builder, OpenFloatWindowDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.closeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
        dialog.hide();
    }


}
