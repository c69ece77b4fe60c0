package com.brinedor.phonecleaner.pager;

import com.brinedor.phonecleaner.model.MessageEventBus;

import org.greenrobot.eventbus.EventBus;

class PagerTwoOverRunnable implements Runnable {
    final PagerTwo pager;
    PagerTwoOverRunnable(final PagerTwo pager) {
        this.pager = pager;
    }
    @Override
    public void run() {
        MessageEventBus event = new MessageEventBus();
        event.receiveName = "PagerTwo_over";
        EventBus.getDefault().post(event);
    }
}
