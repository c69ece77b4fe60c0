/*
 * Same debounced binding as UnloadDebouncedClickListener, except the accepted click goes to the
 * target's no-argument onClick, so the clicked view is not passed on.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnloadDebouncedClickListener2 extends DebouncingOnClickListener{
    final SoftwareUnloadFragment$$ViewBinder binder;
    final SoftwareUnloadFragment target;

    UnloadDebouncedClickListener2(SoftwareUnloadFragment$$ViewBinder softwareunloadfragment$$viewbinder, SoftwareUnloadFragment softwareunloadfragment)
    {
        this.binder = softwareunloadfragment$$viewbinder;
        this.target = softwareunloadfragment;
    }

    @Override
    public void doClick(View view)
    {
        target.onClick();
    }
}
