/*
 * Toggles the selection of one app row in the mover list. It keeps three things in step: the
 * shared static checkedStates map keyed by row position, the fragment's selectedPaths set of
 * package names, and its selectedCount. After each change it reformats the move button text with
 * the new count.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class MoverItemCheckListener implements View.OnClickListener {


    final SoftwareMoverFragment.AppGroupAdapter adapter;
    final int position;
    final AppInfo displayInfo;

    MoverItemCheckListener(SoftwareMoverFragment.AppGroupAdapter adapter, int position, AppInfo displayInfo) {

        this.adapter = adapter;
        this.position = position;
        this.displayInfo = displayInfo;
    }

    @Override
    public void onClick(View v) {
        // The position must already have an entry in checkedStates, because the Boolean from get
        // is unboxed here.
        if (SoftwareMoverFragment.checkedStates.get(position)) {
            adapter.fragment.selectedPaths.remove(displayInfo.getPackName());
            SoftwareMoverFragment.checkedStates.put(position, false);
            SoftwareMoverFragment.setCheckedStates(SoftwareMoverFragment.checkedStates);

            // Example: with 3 apps selected, unchecking one drops the count to 2, and the button
            // text is formatted with 2.
            adapter.fragment.selectedCount--;
            adapter.fragment.mBtYes.setText(String.format(adapter.fragment.getResources().getString(R.string.app_manager_botto_go_move),adapter.fragment.selectedCount));

        } else {
            adapter.fragment.selectedPaths.add(displayInfo.getPackName());
            SoftwareMoverFragment.checkedStates.put(position, true);
            SoftwareMoverFragment.setCheckedStates(SoftwareMoverFragment.checkedStates);

            adapter.fragment.selectedCount++;
            adapter.fragment.mBtYes.setText(String.format(adapter.fragment.getResources().getString(R.string.app_manager_botto_go_move), adapter.fragment.selectedCount));

        }

    }
}
