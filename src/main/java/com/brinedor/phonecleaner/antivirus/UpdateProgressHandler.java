/*
 * Shows update progress on the update screen, appending each message's what code as a percentage
 * to a fixed status text.
 */
package com.brinedor.phonecleaner.antivirus;

import android.os.Handler;
import android.os.Message;

class UpdateProgressHandler extends Handler {
    
    final AntivirusUpdateActivity activity;
    
    UpdateProgressHandler(AntivirusUpdateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(android.os.Message msg) {
        activity.setStatus("更新开始 ，请稍候..." + msg.what
                + " %");
        super.handleMessage(msg);
    };
}
