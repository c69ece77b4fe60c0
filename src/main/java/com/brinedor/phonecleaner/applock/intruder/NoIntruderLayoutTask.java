/*
 * Runs after being posted by IntruderShowActivity when there are no intruders. It moves the
 * empty-state layout to just below intruderLayout and stretches it to the bottom of the screen.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.widget.FrameLayout;

import com.brinedor.phonecleaner.utils.CommonUtils;

class NoIntruderLayoutTask implements Runnable
{
    final IntruderShowActivity activity;

    NoIntruderLayoutTask(IntruderShowActivity intrudershowactivity)
    {
        activity = intrudershowactivity;
    }

    @Override
    public void run()
    {
        int i = activity.intruderLayout.getHeight();
        // The cast requires noIntruderLayout's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)activity.noIntruderLayout.getLayoutParams();
        layoutparams.topMargin = i;
        // With a 1920 px screen and a 600 px intruderLayout, topMargin becomes 600 and the height
        // 1320.
        layoutparams.height = CommonUtils.getScreenHeight(activity.getApplicationContext()) - i;
        activity.noIntruderLayout.setLayoutParams(layoutparams);
    }
}
