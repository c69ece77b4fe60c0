/*
 * Worker that moves the small floating window off screen, locks touch, and waits for the
 * cleaning-done flag before unlocking. It starts FlagResetThread to clear the flag. It sends arg1
 * and arg2 messages to the view's handler, then polls the preference every 100 ms.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.os.Message;
import android.os.SystemClock;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class PositionThread extends Thread {
    final FloatWindowSmallView smallView;

    PositionThread(final FloatWindowSmallView smallView) {
        this.smallView = smallView;
    }

    @Override
    public void run() {
        super.run();
        new FlagResetThread(this).start();
        // Centres a triggerDistance-wide window horizontally and puts it half a screen below the
        // bottom edge: 1080 and 200 give x 440, and a 1920 height gives y 2880.
        FloatWindowSmallView.layoutParams.x = smallView.screenWidth / 2 - smallView.triggerDistance / 2;
        FloatWindowSmallView.layoutParams.y = smallView.screenHeight + smallView.screenHeight / 2;
        Message message = Message.obtain();
        message.arg1 = 1;
        smallView.handler.sendMessage(message);
        smallView.touchLocked = true;
        // The reset thread was started first, so by the first poll 2 s later it has normally
        // cleared the flag.
        SystemClock.sleep(2000L);
        while (true) {
            boolean key = PrefsUtils.getBoolean2(PrefKeys.clearIsOverProgress, false);
            if (key) {
                Message message2 = Message.obtain();
                message2.arg2 = 2;
                smallView.handler.sendMessage(message2);
                smallView.touchLocked = false;
                break;
            }
            SystemClock.sleep(100L);
        }
    }
}
