/*
 * Item-click callback for the uninstall fragment whose onItemClick has an empty body, so any click
 * routed to it is ignored.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

class EmptyItemClickListener implements com.brinedor.phonecleaner.Software.SoftManagerActivity.ItemClickCallback{

    final SoftwareUnloadFragment fragment;

    EmptyItemClickListener(SoftwareUnloadFragment softwareunloadfragment)
    {
        this.fragment = softwareunloadfragment;
    }

    @Override
    public void onItemClick(View view)
    {
    }
}
