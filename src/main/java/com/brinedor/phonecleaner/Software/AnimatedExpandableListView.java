/*
 * Starts animated expand and collapse by marking the group in its AnimatedExpandableListAdapter,
 * which then shows a DummyView in place of the children. The nested classes hold the per-group
 * flags, draw the snapshot of child views, and drive the layout height over ANIMATION_DURATION
 * milliseconds.
 */
package com.brinedor.phonecleaner.Software;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView whose groups open and close with a height animation: while a group animates,
 * its children are drawn by one DummyView whose height grows or shrinks.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedExpandableListAdapter) {
            // Only an animated adapter is kept; when the field is null, the animated methods fall
            // back to plain expand and collapse.
            this.adapter = (AnimatedExpandableListAdapter) adapter;
            this.adapter.listView = this;
        }
    }

    public boolean expandGroupAnimated(int groupPosition) {
        // With no rows laid out yet there is nothing to animate, so the group opens at once.
        if (adapter == null || getChildCount() == 0) {
            return expandGroup(groupPosition);
        }
        // The flag is set before expandGroup, so the adapter's first child query for this group
        // already returns the single DummyView.
        adapter.startAnimation(groupPosition, true);
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupAnimated(int groupPosition) {
        if (adapter == null || !isGroupExpanded(groupPosition) || adapter.getRealChildrenCount(groupPosition) == 0) {
            return collapseGroup(groupPosition);
        }
        adapter.startAnimation(groupPosition, false);
        // Rebinding makes the adapter build the DummyView and start the shrink. collapseGroup is
        // not called here, and true is returned while the group is still expanded.
        adapter.notifyDataSetChanged();
        return true;
    }

    /** Animation state of one group. */
    static class AnimationState {
        boolean animating;
        boolean expanding;
        boolean started;
        int animatingPosition = -1;
    }

    /** Draws the real child views of an animating group one under another. */
    static class DummyView extends View {
        private final List<View> views = new ArrayList<View>();

        DummyView(Context context) {
            super(context);
        }

        void clearViews() {
            views.clear();
        }

        void addFakeView(View view, int width, int height) {
            // Lays out the detached view at its measured size, so draw uses those bounds and
            // getHeight gives the offset for the next view.
            view.layout(0, 0, width, height);
            views.add(view);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            canvas.save();
            // Clipping to the dummy's current height hides whatever part of the stacked children
            // lies below it as the height animates.
            canvas.clipRect(0, 0, getWidth(), getHeight());
            for (View view : views) {
                view.draw(canvas);
                canvas.translate(0, view.getHeight());
            }
            canvas.restore();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            dispatchDraw(canvas);
        }
    }

    /** Moves the layout height of a view from one value to another. */
    static class HeightAnimation extends Animation {
        private final View view;
        private final int from;
        private final int to;

        HeightAnimation(View view, int from, int to) {
            this.view = view;
            this.from = from;
            this.to = to;
            setDuration(ANIMATION_DURATION);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The height is linear in the interpolated time: going from 1 to 150, a time of 0.5
            // gives 1 + (int) 74.5 = 75. requestLayout makes the list apply each new height.
            view.getLayoutParams().height = from + (int) ((to - from) * interpolatedTime);
            view.requestLayout();
        }
    }
}
