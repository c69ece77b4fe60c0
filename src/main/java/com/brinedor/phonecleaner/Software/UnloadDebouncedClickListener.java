/*
 * Butter Knife click binding for the uninstall fragment: DebouncingOnClickListener filters rapid
 * repeat clicks, and each accepted click is forwarded to the target's onClick(View) along with the
 * clicked view.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnloadDebouncedClickListener extends DebouncingOnClickListener{
    final SoftwareUnloadFragment$$ViewBinder binder;
    final SoftwareUnloadFragment target;

    UnloadDebouncedClickListener(SoftwareUnloadFragment$$ViewBinder softwareunloadfragment$$viewbinder, SoftwareUnloadFragment softwareunloadfragment)
    {
        this.binder = softwareunloadfragment$$viewbinder;
        this.target = softwareunloadfragment;
    }

    @Override
    public void doClick(View view)
    {
        target.onClick(view);
    }
}
