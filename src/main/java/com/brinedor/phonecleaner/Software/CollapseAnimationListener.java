/*
 * When a group's collapse animation ends, finishes the collapse for real: it stops the adapter's
 * animation for that group, collapses the group in the list, refreshes the rows and clears the
 * shared animation state.
 */
package com.brinedor.phonecleaner.Software;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

class CollapseAnimationListener implements android.view.animation.Animation.AnimationListener{
    final AnimatedExpandableListAdapter adapter;
    final AnimatedExpandableListView.AnimationState animationState;
    final AnimatedExpandableListView.DummyView dummyView;
    final ExpandableListView listView;
    final int position;

    CollapseAnimationListener(AnimatedExpandableListAdapter animatedmovingappframe, int i, ExpandableListView expandablelistview, AnimatedExpandableListView.AnimationState animationstate, AnimatedExpandableListView.DummyView dummyview)
    {
        this.adapter = animatedmovingappframe;
        this.position = i;
        this.listView = expandablelistview;
        this.animationState = animationstate;
        this.dummyView = dummyview;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
                adapter.stopAnimation(position);
                listView.collapseGroup(position);
                adapter.notifyDataSetChanged();
                // A value of -1 marks that no group is animating; the dummy view's tag is reset to
                // 0 at the same time.
                animationState.animatingPosition = -1;
                dummyView.setTag(Integer.valueOf(0));
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
