/*
 * Handles the clear-all control on the list screen. It opens the clear-all dialog only when the
 * date adapter holds at least one group, and otherwise shows a short toast saying no intruder was
 * found.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.view.View;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

class EmptyCheckClickListener
    implements View.OnClickListener
{

    final IntruderListActivity activity;

    EmptyCheckClickListener(IntruderListActivity intruderlistactivity)
    {
        activity = intruderlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The check counts date groups, not photos; any non-empty group is enough to allow
        // clearing.
        if (activity.dateAdapter.getCount() > 0)
            activity.showClearAllDialog();
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.no_intruder_found), Toast.LENGTH_SHORT).show();
    }
}
