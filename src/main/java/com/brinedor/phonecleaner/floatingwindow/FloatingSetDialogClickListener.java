/*
 * Dialog button handler that undoes the user's attempt to turn the switch on by writing straight
 * into the activity's switch field once the dialog is gone.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.content.DialogInterface;

/** "Not now" in the usage-access dialog: closes it and turns the only-on-home switch back off. */
class FloatingSetDialogClickListener implements DialogInterface.OnClickListener {
    final FloatingSetActivity activity;

    FloatingSetDialogClickListener(FloatingSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.mSBFloatingOnlyShowTable.setChecked(false);
    }
}
