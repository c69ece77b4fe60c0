/*
 * Sets the holder's fbAdClicked flag on the main thread after a click; ChargeFbLoadedTask clears
 * it on the next load.
 */
package com.brinedor.phonecleaner.ad.manager;

class ChargeFbClickTask implements Runnable {
    final ChargeFbAdListener ad;

    ChargeFbClickTask(ChargeFbAdListener ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            ad.task.holder.fbAdClicked = true;
        } catch (Exception ignored) {
        }
    }
}
