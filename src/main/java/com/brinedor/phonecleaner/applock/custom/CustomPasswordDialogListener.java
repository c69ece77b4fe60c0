/*
 * Dialog button listener holding a CustomPasswordFragement reference; its onClick body is empty,
 * so any button it serves runs no code here.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.content.DialogInterface;

class CustomPasswordDialogListener implements DialogInterface.OnClickListener {
    final CustomPasswordFragement fragement;

    CustomPasswordDialogListener(CustomPasswordFragement fragement) {
        this.fragement = fragement;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
