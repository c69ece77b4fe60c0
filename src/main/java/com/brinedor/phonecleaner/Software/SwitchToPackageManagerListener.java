/*
 * Handles the unload fragment's move callback. It relabels the two tab buttons, clicks
 * mBtSoftwareUnload in code, swaps mViewPager for mPager, commits an empty fragment transaction,
 * sets showingDetail and attaches the page listener to mPager.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class SwitchToPackageManagerListener implements
        SoftwareUnloadFragment.GotoMoveListener {
    final SoftManagerActivity activity;

    SwitchToPackageManagerListener(SoftManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGotoMoveClick(View v) {
        activity.mBtSoftwareUnload.setText(activity
                .getString(R.string.app_manager_phone));
        activity.mBtPackageManager.setText(activity
                .getString(R.string.app_manager_phone_SD));
        // callOnClick runs the button's listener at once, after the new labels are set and before
        // the pagers switch visibility.
        activity.mBtSoftwareUnload.callOnClick();
        activity.mViewPager.setVisibility(View.INVISIBLE);
        activity.mPager.setVisibility(View.VISIBLE);
        activity.fragmentManager.beginTransaction().commit();
        activity.showingDetail = true;
        activity.attachPageListener(activity.mPager);
    }
}
