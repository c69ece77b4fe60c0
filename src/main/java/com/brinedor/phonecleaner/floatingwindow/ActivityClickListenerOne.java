/*
 * Debounced click listener that sends clicks on a view bound by the ButterKnife binder to
 * FloatingSetActivity.onClick.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityClickListenerOne extends DebouncingOnClickListener {

    final FloatingSetActivity$$ViewBinder binder;
    final FloatingSetActivity activity;

    ActivityClickListenerOne(FloatingSetActivity$$ViewBinder binder, final FloatingSetActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The base class filters out repeated clicks first, then passes the clicked View unchanged
        // to the activity.
        activity.onClick(view);
    }
}
