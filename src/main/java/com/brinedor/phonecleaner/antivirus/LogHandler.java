/*
 * Runs on the log screen's UI thread. On message 1 from the loading task, it hides the loading
 * view and shows either the empty text or the bottom bar with a newly built adapter over the logs.
 */
package com.brinedor.phonecleaner.antivirus;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LogHandler extends Handler {
    
    final AntivirusLogActivity activity;
    
    LogHandler(AntivirusLogActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // 显示加载完成的日志列表
            activity.loadingLayout
                    .setVisibility(View.GONE);
            if (activity.logs.size() == 0) {
                activity.emptyText
                        .setVisibility(View.VISIBLE);
            } else {
                activity.bottomLayout
                        .setVisibility(View.VISIBLE);
                activity.adapter = activity.new LogAdapter();
                activity.logList
                        .setAdapter(activity.adapter);
            }
            break;
        // Any other message code is ignored.
        default:
            break;
        }
    }
}
