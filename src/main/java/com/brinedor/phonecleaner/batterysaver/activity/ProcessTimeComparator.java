/*
 * Orders BatteryInfo entries by processTime, largest first, for the sort in
 * BatteryRankActivity.filterAndSort.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import com.brinedor.phonecleaner.model.BatteryInfo;

import java.util.Comparator;

class ProcessTimeComparator implements Comparator {

    final BatteryRankActivity activity;

    ProcessTimeComparator(BatteryRankActivity activity) {
        this.activity = activity;

    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareProcessTime((BatteryInfo) obj, (BatteryInfo) obj1);
    }

    public int compareProcessTime(BatteryInfo batteryinfo, BatteryInfo batteryinfo1) {
        // For 500 against 200 the difference is 300, so it returns -1 and 500 sorts first; equal
        // times return 0.
        long result = batteryinfo.processTime - batteryinfo1.processTime;
        if (result > 0) {
            return -1;
        } else {
            return result >= 0 ? 0 : 1;
        }
    }
}
