/*
 * Handler for BatteryUsageActivity's delayed UI messages. Code 1, sent by OneKeyClickListener,
 * hides the running-app views and then starts the next animations with a 1000 ms argument; any
 * other code is ignored.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.os.Handler;
import android.os.Message;

class UsageHandler extends Handler {
    final BatteryUsageActivity activity;

    UsageHandler(BatteryUsageActivity activity) {
        this.activity = activity;
        
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
        case 1:
			this.activity.hideRunningAppViews();
			this.activity.startAnimations(1000L);

            break;
        }
    }
}
