/*
 * Click listener that the generated view binder attaches for the mover fragment. Each click that
 * the ButterKnife debouncing base class lets through is passed straight to the fragment's
 * onClick(View).
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoverBinderClickListener extends DebouncingOnClickListener {
    final SoftwareMoverFragment fragment;
    final SoftwareMoverFragment$$ViewBinder binder;

    MoverBinderClickListener(SoftwareMoverFragment$$ViewBinder binder, SoftwareMoverFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick(v);
    }
}
