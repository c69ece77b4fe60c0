/*
 * Dialog cancel listener that holds a CustomPasswordActivity reference, but its onCancel body is
 * empty, so cancelling runs no code here.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.content.DialogInterface;

class CustomPasswordCancelListener implements DialogInterface.OnCancelListener {
    final CustomPasswordActivity activity;

    CustomPasswordCancelListener(CustomPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
    }
}
