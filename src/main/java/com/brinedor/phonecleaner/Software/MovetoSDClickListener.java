/*
 * Click listener that the generated view binder attaches for the move-to-SD fragment. Each click
 * that the ButterKnife debouncing base class lets through goes straight to the fragment's
 * onClick(View).
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MovetoSDClickListener extends DebouncingOnClickListener {
    final SoftwareMovetoSDFragment fragment;
    final SoftwareMovetoSDFragment$$ViewBinder binder;

    MovetoSDClickListener(SoftwareMovetoSDFragment$$ViewBinder binder, SoftwareMovetoSDFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick(v);
    }
}
