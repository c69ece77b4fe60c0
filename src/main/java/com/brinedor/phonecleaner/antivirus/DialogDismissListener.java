/*
 * Dialog button handler that only closes the dialog; the activity it holds is not used by the
 * click.
 */
package com.brinedor.phonecleaner.antivirus;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    
    final AntivirusActivity activity;
    
    DialogDismissListener(AntivirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
