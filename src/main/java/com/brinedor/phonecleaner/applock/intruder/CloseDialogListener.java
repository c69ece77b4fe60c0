/*
 * Handles a dialog button on the intruder list screen by only dismissing the dialog, so the list
 * and the stored intruders stay as they were.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.content.DialogInterface;

class CloseDialogListener
    implements DialogInterface.OnClickListener
{

    final IntruderListActivity activity;

    CloseDialogListener(IntruderListActivity intruderlistactivity)
    {
        activity = intruderlistactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
