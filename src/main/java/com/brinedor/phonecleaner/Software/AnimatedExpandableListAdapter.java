/*
 * Keeps an animation state per group. While a group animates, its children are replaced by one
 * DummyView of child type 1, which holds measured copies of the real children and animates its own
 * height. AnimatedExpandableListView calls startAnimation before expanding or collapsing; the next
 * getChildView for that group builds the snapshot and starts a HeightAnimation, and stopAnimation
 * returns the group to its real children. Subclasses implement only the getReal methods, while
 * getChildrenCount and getChildView are final so the swap cannot be bypassed.
 */
package com.brinedor.phonecleaner.Software;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

/**
 * Adapter for AnimatedExpandableListView: subclasses give the real children; while a group
 * animates it shows a single DummyView holding them.
 */
public abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Keyed by group position, so a state follows the position and not the group's data. Entries
     * are created on first lookup and never removed.
     */
    private final SparseArray<AnimatedExpandableListView.AnimationState> states =
            new SparseArray<AnimatedExpandableListView.AnimationState>();
    /**
     * Set by AnimatedExpandableListView.setAdapter and handed to the collapse listener.
     */
    AnimatedExpandableListView listView;

    public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent);

    public abstract int getRealChildrenCount(int groupPosition);

    private AnimatedExpandableListView.AnimationState getState(int groupPosition) {
        AnimatedExpandableListView.AnimationState state = states.get(groupPosition);
        if (state == null) {
            state = new AnimatedExpandableListView.AnimationState();
            states.put(groupPosition, state);
        }
        return state;
    }

    void startAnimation(int groupPosition, boolean expanding) {
        AnimatedExpandableListView.AnimationState state = getState(groupPosition);
        state.animating = true;
        state.expanding = expanding;
        // Resetting started makes the next getChildView for this group measure the children and
        // start a new animation.
        state.started = false;
    }

    public void stopAnimation(int groupPosition) {
        getState(groupPosition).animating = false;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        // Two types keep recycled DummyViews apart from real child rows: type 1 while the group
        // animates, 0 otherwise.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return getState(groupPosition).animating ? 1 : 0;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // An animating group reports exactly one child, the DummyView.
        if (getState(groupPosition).animating) {
            return 1;
        }
        return getRealChildrenCount(groupPosition);
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        final AnimatedExpandableListView.AnimationState state = getState(groupPosition);
        if (!state.animating) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
        AnimatedExpandableListView.DummyView dummyView;
        if (convertView instanceof AnimatedExpandableListView.DummyView) {
            dummyView = (AnimatedExpandableListView.DummyView) convertView;
        } else {
            dummyView = new AnimatedExpandableListView.DummyView(parent.getContext());
            dummyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        }
        // getChildView runs again on each layout pass while the height changes. After the first
        // call, it returns the view without measuring again or restarting the animation.
        if (state.started) {
            return dummyView;
        }
        state.started = true;
        dummyView.clearViews();
        int width = parent.getWidth();
        // Each child is measured at the list's exact width with unbounded height, so it reports
        // its full natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        int count = getRealChildrenCount(groupPosition);
        for (int i = 0; i < count; i++) {
            // A null convertView gives each snapshot child a fresh view, and the last child is
            // flagged by position count - 1.
            View child = getRealChildView(groupPosition, i, i == count - 1, null, parent);
            child.measure(widthSpec, heightSpec);
            // Worked example: children of 40, 60 and 50 px give a totalHeight of 150, which is
            // stored in the tag. Expanding then runs the height from 1 to 150, and collapsing runs
            // it from 150 to 0.
            totalHeight += child.getMeasuredHeight();
            dummyView.addFakeView(child, width, child.getMeasuredHeight());
        }
        dummyView.setTag(Integer.valueOf(totalHeight));
        AnimatedExpandableListView.HeightAnimation animation;
        if (state.expanding) {
            dummyView.getLayoutParams().height = 1;
            animation = new AnimatedExpandableListView.HeightAnimation(dummyView, 1, totalHeight);
            animation.setAnimationListener(new ExpandAnimationListener(this, groupPosition, dummyView));
        } else {
            dummyView.getLayoutParams().height = totalHeight;
            animation = new AnimatedExpandableListView.HeightAnimation(dummyView, totalHeight, 0);
            animation.setAnimationListener(new CollapseAnimationListener(this, groupPosition, listView, state, dummyView));
        }
        dummyView.startAnimation(animation);
        return dummyView;
    }
}
