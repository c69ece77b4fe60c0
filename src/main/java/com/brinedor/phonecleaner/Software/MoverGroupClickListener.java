/*
 * Toggles one group of the mover fragment's expandable list with animation: an expanded group
 * collapses and a collapsed group expands.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;
import android.widget.ExpandableListView;

class MoverGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SoftwareMoverFragment fragment;

    MoverGroupClickListener(SoftwareMoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (fragment.expandableListView.isGroupExpanded(groupPosition)) {
            fragment.expandableListView.collapseGroupAnimated(groupPosition);

        } else {


            fragment.expandableListView.expandGroupAnimated(groupPosition);

        }
        // Returning true marks the click as handled, so the list view's own non-animated expand or
        // collapse does not also run.
        return true;

    }
}
