/*
 * Handles the close button on the intruder show screen: a click runs the activity's onBackPressed,
 * which finishes it with a fade-out.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.view.View;

class CloseClickListener
    implements View.OnClickListener
{

    final IntruderShowActivity activity;

    CloseClickListener(IntruderShowActivity intrudershowactivity)
    {
        activity = intrudershowactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
