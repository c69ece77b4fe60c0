package com.brinedor.phonecleaner.pager;

/**
 * Delayed start of the memory ring animation.
 */
class PagerOneDelayTask implements Runnable {
    final PagerOne pager;
    PagerOneDelayTask(final PagerOne pager) {
        this.pager = pager;
    }
    @Override
    public void run() {
        // Resets to 0 so every refresh animates the ring from empty.
        pager.progress = 0;
        pager.refreshMemory();
    }
}
