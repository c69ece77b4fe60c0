/*
 * Hides the main activity's stop-click layout, reaching the activity through the UiThreadRunnable
 * that queues it.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class HideViewRunnable implements Runnable {
    final UiThreadRunnable wrapper;

    HideViewRunnable(UiThreadRunnable wrapper) {
        this.wrapper = wrapper;
    }

    public void run() {
        wrapper.activity.stopClickLayout.setVisibility(View.INVISIBLE);
    }
}
