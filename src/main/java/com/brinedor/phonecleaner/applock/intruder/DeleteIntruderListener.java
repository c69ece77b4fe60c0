/*
 * Runs when deleting the photo shown on the detail pager is confirmed. It removes that photo's
 * file and list entry, saves the shorter list to the manager, refreshes the pager and leaves once
 * no photos remain.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.content.DialogInterface;
import android.util.Log;

import com.brinedor.phonecleaner.applock.model.IntruderManager;
import com.brinedor.phonecleaner.applock.model.IntruderModel;
import com.brinedor.phonecleaner.applock.theme.ThemeFiles;

class DeleteIntruderListener
    implements DialogInterface.OnClickListener
{

    final IntruderDetailActivity activity;

    DeleteIntruderListener(IntruderDetailActivity intruderdetailactivity)
    {
        activity = intruderdetailactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        try
        {
            // The pager's current page index also serves as the index into activity.intruders, so
            // the two must keep the same order.
            int j = activity.pager.getCurrentItem();
            // The path is read before remove(j), because after the removal index j points at the
            // next intruder.
            ThemeFiles.deleteFile(((IntruderModel)activity.intruders.get(j)).photoFilePath);
            activity.intruders.remove(j);
            IntruderManager.instance().setIntruderModels(activity.intruders);
            activity.adapter.notifyDataSetChanged();
            if (activity.adapter.getCount() == 0)
                activity.onBackPressed();
        }
        catch(Exception exception)
        {
            // Any failure, such as an index out of range, is only logged and the screen stays
            // open; the dialog was already dismissed above.
            Log.e("IntruderDetailActivity", (new StringBuilder("")).append(exception).toString());
            exception.printStackTrace();
        }
    }
}
