/*
 * Dialog button handler that asks the scanner to stop the current scan, passing false as its stop
 * argument.
 */
package com.brinedor.phonecleaner.antivirus;

import android.content.DialogInterface;

class ScanConfirmListener implements DialogInterface.OnClickListener {

    final AntivirusActivity activity;

    ScanConfirmListener(AntivirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.scanner.stopScan(false);
    }
}
