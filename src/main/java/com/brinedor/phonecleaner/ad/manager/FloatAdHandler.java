/*
 * Turns queued messages into EventBus posts for the floating ad view. A what of 1 posts a
 * MessageEventBus named FloatViewAd_FB, and a what of 2 posts one named FloatViewAd_BD, both with
 * type 0. FloatAdManager and its load listeners queue these messages with a 3000 ms delay.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brinedor.phonecleaner.model.MessageEventBus;

/**
 * 收到消息后通过EventBus通知UI展示广告
 */
class FloatAdHandler extends Handler {

    final FloatAdManager manager;

    FloatAdHandler(FloatAdManager manager) {
        // Bound to the main looper, so handleMessage, and with it each post call, runs on the UI
        // thread even when the message was sent from a load worker thread.
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is dropped without a post.
        switch (msg.what) {
            case 1:
                //fb广告通知
                MessageEventBus messageEventBus = new MessageEventBus();
                messageEventBus.receiveName = "FloatViewAd_FB";
                messageEventBus.type = 0;
                org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
                break;
            case 2:
                //百度广告通知
                MessageEventBus messageEventBusBd = new MessageEventBus();
                messageEventBusBd.receiveName = "FloatViewAd_BD";
                messageEventBusBd.type = 0;
                org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBusBd);
                break;
        }
    }
}
