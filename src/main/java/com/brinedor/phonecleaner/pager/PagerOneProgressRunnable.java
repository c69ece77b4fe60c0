package com.brinedor.phonecleaner.pager;

/**
 * Animates the ring past the target and back: for percent 60 it climbs to 63 every 30 ms, then
 * falls back to 60 every 60 ms.
 */
class PagerOneProgressRunnable implements Runnable {
    final PagerOne pager;
    PagerOneProgressRunnable(final PagerOne pager) {
        this.pager = pager;
    }
    @Override
    public void run() {
        try {
            // The climb ends with progress at percent + 3.
            while (this.pager.progress <= 2+this.pager.percent) {
                pager.progress += 1;
                pager.progressBar.setProgress(pager.progress);
                Thread.sleep(30);
            }
            // The fall ends with progress at percent.
            while (this.pager.progress > this.pager.percent) {
                this.pager.progress -= 1;
                this.pager.progressBar.setProgress(pager.progress);
                Thread.sleep(60);
            }
        } catch (Exception localException) {
        }
    }
}
