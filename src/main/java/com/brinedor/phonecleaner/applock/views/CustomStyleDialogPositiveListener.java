/*
 * Routes a click on the dialog's positive button to the builder's positiveListener, passing -1,
 * the value of DialogInterface.BUTTON_POSITIVE. The builder needs a positiveListener set before
 * this button is clicked.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

class CustomStyleDialogPositiveListener implements View.OnClickListener {

    final CustomStyleDialog.Builder builder;
    final CustomStyleDialog dialog;
    CustomStyleDialogPositiveListener(CustomStyleDialog.Builder paramBuilder, CustomStyleDialog paramCustomStyleDialog)
    {
        builder = paramBuilder;
        dialog = paramCustomStyleDialog;
    }

    @Override
    public void onClick(View paramView)
    {
        builder.positiveListener.onClick(dialog, -1);
    }
}
