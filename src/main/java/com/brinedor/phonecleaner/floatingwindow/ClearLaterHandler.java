/*
 * Handles the result panel's MSG_CLOSE timer. The first MSG_CLOSE arrives SHOW_MILLIS after the
 * panel slides in. If the floatShowAdTimeLong flag is set, it clears the flag and waits twice as
 * long again; otherwise it starts the panel's fade-out. The flag is reset as soon as it is read,
 * so a panel gets the extra time only once, e.g. 3000 ms and then 6000 ms, 9000 ms in all.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.os.Handler;
import android.os.Message;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * Closes the result panel when its time is up; a panel showing an ad (floatShowAdTimeLong) stays
 * once more as long.
 */
class ClearLaterHandler extends Handler {
    static final int MSG_CLOSE = 1;
    static final long SHOW_MILLIS = 3000L;

    final FloatWindowClearLaterView view;

    ClearLaterHandler(FloatWindowClearLaterView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_CLOSE) {
            // Clearing the flag here is what stops the next MSG_CLOSE from waiting again.
            if (PrefsUtils.getBoolean2(PrefKeys.floatShowAdTimeLong, false)) {
                PrefsUtils.putBoolean(PrefKeys.floatShowAdTimeLong, false);
                // 2 * 3000 = 6000 ms more before the next check.
                sendEmptyMessageDelayed(MSG_CLOSE, SHOW_MILLIS * 2);
            } else {
                view.animateBigWindowOut();
            }
        }
    }
}
