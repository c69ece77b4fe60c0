/*
 * When the size counter reaches its end after a clean, fades the junk header back to the normal
 * background over 500 ms. It then shrinks the scan layout, which in turn brings up the completion
 * panel.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.graphics.drawable.ColorDrawable;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.view.countview.CounterView;

class CounterFinishCallback implements CounterView.OnCountFinishListener {
    final BigViewController controller;

    CounterFinishCallback(BigViewController bigViewController) {
        controller = bigViewController;
    }

    @Override
    public void onCountFinish() {
        ColorDrawable newColor = new ColorDrawable(controller.context.getResources().getColor(R.color.floating_window_background));
        controller.transitionBackground(controller.junkHeader, newColor);
        controller.hideScanLayout();
    }
}
