/*
 * Toggles a tapped group in the move-to-SD list, collapsing it if it is expanded and expanding it
 * otherwise, both with animation.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener{
    final SoftwareMovetoSDFragment fragment;

    GroupClickListener(SoftwareMovetoSDFragment softwareMovetoSDFragment)
    {
        fragment = softwareMovetoSDFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l)
    {
        if(fragment.listView.isGroupExpanded(i))
            fragment.listView.collapseGroupAnimated(i);
        else
            fragment.listView.expandGroupAnimated(i);
        // Returning true consumes the click, so the list does not also run its own unanimated
        // toggle.
        return true;
    }
}
