/*
 * Advances the overlay's kill progress each time a process's removal animation ends. It subtracts
 * that process's memory from the shared totalMemory counter, bumps progress, and updates the
 * count, progress text and bar against the size of killedProcesses. Once the service's processList
 * is empty, it forces the final state: zero memory, full count, bar at 100 and the background
 * color animation.
 */
package com.brinedor.phonecleaner.process;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.phonecleaner.model.ProcessInfo;

class ProcessRemoveAnimationListener implements Animation.AnimationListener {

    final ProcessInfo info;

    final MyDesktopLayout layout;

    ProcessRemoveAnimationListener(MyDesktopLayout myDesktopLayout,
            ProcessInfo processInfo) {
        this.layout = myDesktopLayout;
        this.info = processInfo;
    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // subtract the finished process's memory
        if (null != info) {
            MyDesktopLayout.totalMemory = MyDesktopLayout.totalMemory - info.getMemSize();
            layout.countText.setText("" + MyDesktopLayout.totalMemory / 1024 / 1024);
        }
        // A null info still counts as one step of progress.
        layout.progress++;
        layout.killProgressText.setText(""+layout. progress+"/" + ProcessManagerActivity.killedProcesses.size());
        layout.percentBar.setVisibility(View.VISIBLE);
        // The percentage uses integer math, so progress 3 of 8 gives 300 / 8 = 37.
        layout.percentBar.setProgress(layout.progress * 100 / ProcessManagerActivity.killedProcesses.size());
        layout.animOutLayout.setVisibility(View.INVISIBLE);
        if (null != MyAccessibilityService.processList && MyAccessibilityService.processList.size() == 0) {
            MyDesktopLayout.totalMemory = 0L;
            layout.countText.setText("" + MyDesktopLayout.totalMemory / 1024 / 1024);
            layout.killProgressText.setText(ProcessManagerActivity.killedProcesses.size() + "/" + ProcessManagerActivity.killedProcesses.size());
            layout.animOutLayout.setVisibility(View.INVISIBLE);
            layout.animateBackgroundColor(layout.bgLayout);
            layout.percentBar.setProgress(100);
        }

    }
}
