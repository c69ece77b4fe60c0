/*
 * Handler created with the no-argument constructor, so it runs on the looper of the thread that
 * builds it and turns each message into window changes for the small view.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.os.Handler;
import android.os.Message;

/**
 * Stages of a rocket clean sent by PositionThread: arg1 = 1 parks the small window below the
 * screen, arg2 = 2 (clean done) brings back a fresh ball and shows the result panel.
 */
class SmallViewHandler extends Handler {
    final FloatWindowSmallView smallView;

    SmallViewHandler(FloatWindowSmallView smallView) {
        this.smallView = smallView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // arg1 is tested first, so a message with arg1 == 1 never reaches the finished branch even
        // when arg2 is 2; a message that matches neither does nothing.
        if (msg.arg1 == 1) {
            smallView.updateWindowLayout();
        } else if (msg.arg2 == 2) {
            FloatWindowUtils.removeSmallWindow(smallView.getContext());
            FloatWindowUtils.createSmallWindow(smallView.getContext());
            FloatWindowUtils.createClearLaterWindow(smallView.getContext());
        }
    }
}
