/*
 * Flips the check mark of one row in the move-to-SD list and keeps three pieces of state in step:
 * the selectedPaths collection of package names, the static checkedMap keyed by row position, and
 * the selectedCount shown on the confirm button.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class MoveSelectToggleListener implements android.view.View.OnClickListener{
    final SoftwareMovetoSDFragment.AppListAdapter adapter;
    final int position;
    final AppInfo selAppInfo;

    MoveSelectToggleListener(SoftwareMovetoSDFragment.AppListAdapter applistadapter, int i, AppInfo appinfo)
    {
        this.adapter = applistadapter;
        this.position = i;
        this.selAppInfo = appinfo;
    }

    @Override
    public void onClick(View view)
    {
        // The stored state for this position, not the view, decides the direction: a checked row
        // is removed from the selection and an unchecked row is added.
        if(((Boolean)SoftwareMovetoSDFragment.checkedMap.get(position)).booleanValue())
        {
            adapter.fragment.selectedPaths.remove(selAppInfo.getPackName());
            SoftwareMovetoSDFragment.checkedMap.put(position, false);
            SoftwareMovetoSDFragment.setCheckedMap(SoftwareMovetoSDFragment.checkedMap);
            // The count moves by one on each click; for example, with 3 apps selected, unchecking
            // one makes the button show 2.
            adapter.fragment.selectedCount--;
            adapter.fragment.mBtYes.setText(String.format(adapter.fragment.getResources().getString(R.string.app_manager_botto_go_move_SD), new Object[] {
                Integer.valueOf(adapter.fragment.selectedCount)
            }));
        } else
        {
            adapter.fragment.selectedPaths.add(selAppInfo.getPackName());
            SoftwareMovetoSDFragment.checkedMap.put(position, true);
            SoftwareMovetoSDFragment.setCheckedMap(SoftwareMovetoSDFragment.checkedMap);
            adapter.fragment.selectedCount++;
            adapter.fragment.mBtYes.setText(String.format(adapter.fragment.getResources().getString(R.string.app_manager_botto_go_move_SD), new Object[] {
                Integer.valueOf(adapter.fragment.selectedCount)
            }));
        }
    }

}
