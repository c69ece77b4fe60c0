/*
 * Runs on the thread that OneKeyClickListener starts. It kills background apps, then sets
 * appCountFactor to how many fewer packages are running.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

class ReleaseRunnable implements Runnable {
    final OneKeyClickListener listener;

    ReleaseRunnable(OneKeyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

            this.listener.activity.killBackgroundApps();
            // runningPackages holds the earlier list and is compared with a fresh read; 12 before
            // and 9 after give 3.
            this.listener.activity.appCountFactor = this.listener.activity.runningPackages.size() - this.listener.activity.getRunningAppPackages().size();

    }
}
