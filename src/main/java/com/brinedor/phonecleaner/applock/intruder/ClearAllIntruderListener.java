/*
 * Runs when the clear-all dialog on the intruder list is confirmed. It deletes every stored photo
 * file, puts an empty intruder list in the manager, and refreshes the list screen, leaving the
 * screen once nothing remains.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.content.DialogInterface;

import com.brinedor.phonecleaner.applock.model.IntruderManager;
import com.brinedor.phonecleaner.applock.model.IntruderModel;
import com.brinedor.phonecleaner.applock.theme.ThemeFiles;

import java.util.ArrayList;

class ClearAllIntruderListener
    implements DialogInterface.OnClickListener
{

    final IntruderListActivity activity;

    ClearAllIntruderListener(IntruderListActivity intruderlistactivity)
    {
        activity = intruderlistactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        ArrayList<IntruderModel> arraylist = IntruderManager.instance().getAllIntruderModel();
        // The null and size checks let an absent or empty store skip file deletion and go straight
        // to resetting the lists.
        if (arraylist != null && arraylist.size() > 0)
        {
            for (int j = 0; j < arraylist.size(); j++)
                ThemeFiles.deleteFile(arraylist.get(j).photoFilePath);

        }
        activity.intruders.clear();
        ArrayList<IntruderModel> arraylist1 = new ArrayList<IntruderModel>();
        // The same empty list object is handed to the manager, to clearFile and to setIntruders.
        IntruderManager.instance().setIntruderModels(arraylist1);
        activity.clearFile(arraylist1);
        activity.setIntruders(arraylist1);
        activity.dateAdapter.notifyDataSetChanged();
        // Zero date groups after the refresh means the screen has nothing to show, so it closes
        // through onBackPressed.
        if (activity.dateAdapter.getCount() == 0)
            activity.onBackPressed();
    }
}
