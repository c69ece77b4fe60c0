/*
 * Thread that, when run, just constructs a RocketHelper off the calling thread; the stored small
 * view is not read.
 */
package com.brinedor.phonecleaner.floatingwindow;

class DelayedStartThread extends Thread {

    final FloatWindowSmallView smallView;

    DelayedStartThread(FloatWindowSmallView smallView) {
        this.smallView = smallView;
    }

    @Override
    public void run() {
        super.run();
        new RocketHelper();
    }
}
