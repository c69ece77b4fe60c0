/*
 * Handles the float-window dialog's open button by reporting BUTTON_POSITIVE to the builder's
 * openListener, then hiding the dialog.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.view.View;

class OpenFloatWindowPositiveListener implements View.OnClickListener{

    final OpenFloatWindowDialog.Builder builder;
    final OpenFloatWindowDialog dialog;

    OpenFloatWindowPositiveListener(OpenFloatWindowDialog.Builder builder, OpenFloatWindowDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.openListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
        dialog.hide();
    }


}
