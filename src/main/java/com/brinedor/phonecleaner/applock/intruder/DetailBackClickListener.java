/*
 * Handles the back button on the intruder detail screen by going through the activity's
 * onBackPressed, so any override of it also applies to this button.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.view.View;

class DetailBackClickListener
    implements View.OnClickListener
{

    final IntruderDetailActivity activity;

    DetailBackClickListener(IntruderDetailActivity intruderdetailactivity)
    {
        activity = intruderdetailactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
