/*
 * Once the size counter finishes counting, this fades the toolbar and header backgrounds to the
 * junk_clean_bg color through the activity's transition helper. It then hides the size header.
 * Both views receive the same ColorDrawable instance.
 */
package com.brinedor.phonecleaner.junkclean;

import android.graphics.drawable.ColorDrawable;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.view.countview.CounterView;

class CounterResetListener implements CounterView.OnCountFinishListener {
    final JunkCleanActivity activity;

    CounterResetListener(JunkCleanActivity junkcleanactivity) {
        activity = junkcleanactivity;
    }

    @Override
    public void onCountFinish() {
        ColorDrawable colordrawable;
        colordrawable = new ColorDrawable(activity.getResources().getColor(R.color.junk_clean_bg));
        activity.setBackgroundWithTransition(activity.toolbarLayout, colordrawable);
        activity.setBackgroundWithTransition(activity.junkHeaderLayout, colordrawable);
        activity.hideSizeHeader();
    }
}
