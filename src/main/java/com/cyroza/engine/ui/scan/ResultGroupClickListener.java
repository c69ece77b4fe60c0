/*
 * Returning true from onGroupClick marks the click as handled, so ExpandableListView skips its
 * default expand or collapse and each group stays in the state it was put in.
 */
package com.cyroza.engine.ui.scan;

import android.widget.ExpandableListView;

/**
 * Keeps the result groups expanded: a tap on a group header does nothing.
 */
final class ResultGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ScanResultFragment fragment;

    ResultGroupClickListener(ScanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, android.view.View v, int groupPosition, long id) {
        return true;
    }
}
