/*
 * Handles clicks inside CustomIntruderView by calling the view's clickListener.openDetail, which
 * IntruderShowActivity sets to a DetailOpenListener; with no listener the click is ignored.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.view.View;

class ViewClickListener
    implements View.OnClickListener
{

    final CustomIntruderView view;

    ViewClickListener(CustomIntruderView customintruderview)
    {
        view = customintruderview;
    }

    @Override
    public void onClick(View clickedView)
    {
        if (view.clickListener != null)
            view.clickListener.openDetail();
    }
}
