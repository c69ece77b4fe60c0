/*
 * Handles the back button on the intruder list screen through the activity's onBackPressed, the
 * same path used when the list becomes empty.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.view.View;

class ListBackClickListener
    implements View.OnClickListener
{

    final IntruderListActivity activity;

    ListBackClickListener(IntruderListActivity intruderlistactivity)
    {
        activity = intruderlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
