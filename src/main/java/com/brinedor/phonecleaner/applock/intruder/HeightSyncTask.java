/*
 * Runnable that makes a CustomIntruderView's content area exactly as tall as its header by copying
 * the header's height into the content's layout params.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.view.ViewGroup;

class HeightSyncTask implements Runnable
{
    final CustomIntruderView view;

    HeightSyncTask(CustomIntruderView customintruderview)
    {
        view = customintruderview;
    }

    @Override
    public void run()
    {
        ViewGroup.LayoutParams layoutparams = view.contentView.getLayoutParams();
        // getHeight returns zero until layout has run, so this only matches the header once the
        // header has been laid out.
        layoutparams.height = view.headerView.getHeight();
        view.contentView.setLayoutParams(layoutparams);
    }
}
