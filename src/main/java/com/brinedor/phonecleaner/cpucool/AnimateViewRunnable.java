/*
 * Runs on any thread and moves the animation of the stored view onto the activity's UI thread by
 * posting a ViewAnimationRunnable that reads this object's view.
 */
package com.brinedor.phonecleaner.cpucool;

import android.view.View;

class AnimateViewRunnable implements Runnable {
    final CpuCoolActivity activity;
    final View view;

    AnimateViewRunnable(CpuCoolActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.runOnUiThread(new ViewAnimationRunnable(this));
    }
}
