package com.brinedor.phonecleaner;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Rescans photo info on every observed content change; the hashing runs off the main thread.
 */
class MainContentObserver extends ContentObserver {
    final PIPCleanerMainActivity activity;

    MainContentObserver(PIPCleanerMainActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        new Thread(new MainRefreshRunnable(activity)).start();

    }
}
