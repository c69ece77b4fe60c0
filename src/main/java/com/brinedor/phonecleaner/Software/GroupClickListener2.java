/*
 * Group header handler that toggles a section with animation: an expanded group collapses and a
 * collapsed one expands. Returning true marks the click as handled, so the list's own plain toggle
 * does not also run.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener2 implements ExpandableListView.OnGroupClickListener {
    final AdapterSetupRunnable runnable;

    GroupClickListener2(AdapterSetupRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        if (runnable.fragment.lv_app_uninstall.isGroupExpanded(groupPosition)) {
            runnable.fragment.lv_app_uninstall.collapseGroupAnimated(groupPosition);
        } else {
            runnable.fragment.lv_app_uninstall.expandGroupAnimated(groupPosition);
        }
        return true;
    }
}
