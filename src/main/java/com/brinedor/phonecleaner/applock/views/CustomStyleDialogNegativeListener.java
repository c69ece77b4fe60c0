/*
 * Routes a click on the dialog's negative button to the builder's negativeListener, passing -2,
 * the value of DialogInterface.BUTTON_NEGATIVE. The builder needs a negativeListener set before
 * this button is clicked.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

class CustomStyleDialogNegativeListener implements View.OnClickListener {

    final CustomStyleDialog.Builder builder;
    final CustomStyleDialog dialog;
    CustomStyleDialogNegativeListener(CustomStyleDialog.Builder paramBuilder, CustomStyleDialog paramCustomStyleDialog)
    {
        builder = paramBuilder;
        dialog = paramCustomStyleDialog;
    }

    @Override
    public void onClick(View paramView)
    {
        builder.negativeListener.onClick(dialog, -2);
    }
}
