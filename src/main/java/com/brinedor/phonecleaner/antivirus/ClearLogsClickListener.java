/*
 * Clears the scan log: wipes the stored records through the log screen's dao, empties the
 * in-memory list, and hides the list and bottom bar in favour of the empty-state text.
 */
package com.brinedor.phonecleaner.antivirus;

import android.view.View;

class ClearLogsClickListener implements View.OnClickListener {
    
    final AntivirusLogActivity activity;
    
    ClearLogsClickListener(AntivirusLogActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // 清除查杀日志
        activity.dao.deleteDatabase();
        activity.logs.clear();
        activity.logList.setVisibility(View.GONE);
        activity.bottomLayout
                .setVisibility(View.GONE);
        activity.emptyText.setVisibility(View.VISIBLE);
    }
}
