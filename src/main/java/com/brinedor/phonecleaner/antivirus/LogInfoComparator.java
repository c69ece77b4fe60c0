/*
 * Orders log entries newest first by timeId, for sorting the log list.
 */
package com.brinedor.phonecleaner.antivirus;

import com.brinedor.phonecleaner.model.LogInfo;

import java.util.Comparator;

class LogInfoComparator implements Comparator {
    
    final AntivirusLogActivity activity;
    
    LogInfoComparator(AntivirusLogActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTime((LogInfo) lhs, (LogInfo) rhs);
    }
    
    public int compareTime(LogInfo logA, LogInfo logB) {
        // A larger timeId sorts earlier: comparing 5 with 3 returns -1, so 5 comes first; equal
        // values return 0.
        return logA.timeId > logB.timeId ? -1 : (logA.timeId < logB.timeId ? 1 : 0);
    }
}
