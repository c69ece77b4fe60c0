/*
 * Background job that reloads the log list from the database, sorts it, and posts message 1 to the
 * log screen's handler so that the UI thread can show the result.
 */
package com.brinedor.phonecleaner.antivirus;

import android.os.Message;

import com.brinedor.phonecleaner.model.LogInfo;

import java.util.List;

class LoadLogsTask implements Runnable {
    
    final AntivirusLogActivity activity;
    
    LoadLogsTask(AntivirusLogActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        List<LogInfo> logsInDb = activity.dao.queryLogs();
        // Clearing first keeps a reload from duplicating entries already in the list.
        activity.logs.clear();
        activity.logs.addAll(logsInDb);
        // 对日志信息进行排序
        activity.sortLogs();
        // 加载完成之后，发给UI线程刷新列表
        Message msg = Message.obtain();
        msg.what = 1;
        activity.logHandler.sendMessage(msg);
    }
}
