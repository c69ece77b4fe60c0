/*
 * Dialog button handler that only dismisses the dialog. It leaves the screenshot and the
 * activity's state untouched.
 */
package com.brinedor.phonecleaner;

import android.content.DialogInterface;

class ScreenshotDismissListener implements DialogInterface.OnClickListener {

    private final ScreenshotDetialsActivity activity;

    ScreenshotDismissListener(ScreenshotDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
