/*
 * Orders big-file entries by size, largest first, for sorting on the clean-spaces screen; a pair
 * where either object is not a BigFileInfo compares as equal.
 */
package com.brinedor.phonecleaner;

import com.brinedor.phonecleaner.model.BigFileInfo;

import java.util.Comparator;

class BigFileSizeComparator implements Comparator<Object> {
    final CleanSpacesActivity activity;

    BigFileSizeComparator(CleanSpacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof BigFileInfo && o2 instanceof BigFileInfo) {
            BigFileInfo f1 = (BigFileInfo) o1;
            BigFileInfo f2 = (BigFileInfo) o2;
            // The bigger file returns -1 so it sorts ahead: sizes 500 and 200 give -1, putting 500
            // first.
            if (f1.getSize() > f2.getSize()) {
                return -1;
            } else if (f1.getSize() < f2.getSize()) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }
}
