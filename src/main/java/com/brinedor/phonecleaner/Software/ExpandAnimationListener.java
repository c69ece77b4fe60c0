/*
 * Listener for an expand animation on one group of the animated expandable list. When the
 * animation ends, it tells the adapter to stop animating that group position and redraws the list.
 * It then sets the placeholder view's tag back to 0. Start and repeat events are ignored.
 */
package com.brinedor.phonecleaner.Software;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableListAdapter adapter;
    final int position;
    final AnimatedExpandableListView.DummyView view;


    ExpandAnimationListener(AnimatedExpandableListAdapter adapter, int position, AnimatedExpandableListView.DummyView view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.stopAnimation(position);
        adapter.notifyDataSetChanged();
        view.setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
