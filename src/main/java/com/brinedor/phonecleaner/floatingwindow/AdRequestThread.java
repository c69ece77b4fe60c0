/*
 * Checks FloatAdManager's two ads off the main thread and posts a MessageEventBus event for each
 * ad that passes its check, named "FloatViewAd_FB" or "FloatViewAd_BD" with type 0. Both events
 * can be posted in one run, and the thread ends after that.
 */
package com.brinedor.phonecleaner.floatingwindow;

import com.brinedor.phonecleaner.ad.manager.FloatAdManager;
import com.brinedor.phonecleaner.model.MessageEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the result panel about float ads already loaded before it was shown (ads loading later
 * arrive through FloatAdManager's own events).
 */
class AdRequestThread extends Thread {
    final FloatWindowClearLaterView view;

    AdRequestThread(FloatWindowClearLaterView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The thread was built without a Runnable, so Thread.run does nothing here.
        super.run();
        FloatAdManager manager = FloatAdManager.getInstance();
        // Posts only when getFbAd() returns an ad and its c() is true; getBdAd() below is handled
        // the same way with a().
        if (manager.getFbAd() != null && manager.getFbAd().c()) {
            post("FloatViewAd_FB");
        }
        if (manager.getBdAd() != null && manager.getBdAd().a()) {
            post("FloatViewAd_BD");
        }
    }

    private void post(String receiveName) {
        MessageEventBus event = new MessageEventBus();
        event.receiveName = receiveName;
        event.type = 0;
        // Posted from this background thread; which thread the subscribers run on depends on how
        // they register with EventBus.
        EventBus.getDefault().post(event);
    }
}
