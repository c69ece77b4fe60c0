/*
 * Handles a dialog button on the intruder detail screen by only dismissing the dialog, so the
 * current photo and the stored list are left unchanged.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.content.DialogInterface;

class DismissDialogListener
    implements DialogInterface.OnClickListener
{

    final IntruderDetailActivity activity;

    DismissDialogListener(IntruderDetailActivity intruderdetailactivity)
    {
        activity = intruderdetailactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
