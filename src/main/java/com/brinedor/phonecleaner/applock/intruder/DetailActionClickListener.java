/*
 * Handles the action button on the intruder detail screen: each click calls the activity's
 * showDeleteDialog and does nothing else, whichever view was clicked.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.view.View;

class DetailActionClickListener
    implements View.OnClickListener
{

    final IntruderDetailActivity activity;

    DetailActionClickListener(IntruderDetailActivity intruderdetailactivity)
    {
        activity = intruderdetailactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showDeleteDialog();
    }
}
