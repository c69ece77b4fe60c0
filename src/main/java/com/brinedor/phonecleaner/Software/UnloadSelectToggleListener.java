/*
 * Flips the check mark of one row in the uninstall list and keeps the selection in step:
 * selectedPackNames holds the chosen package names, the static checkStates records each row
 * position, and freedSize totals the chosen apps' sizes shown on the confirm button.
 */
package com.brinedor.phonecleaner.Software;

import android.text.format.Formatter;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.Software.model.AppInfo;

class UnloadSelectToggleListener implements android.view.View.OnClickListener{
    final SoftwareUnloadFragment.AppListAdapter adapter;
    final int position;
    final AppInfo selAppInfo;

    UnloadSelectToggleListener(SoftwareUnloadFragment.AppListAdapter applistadapter, int i, AppInfo appinfo)
    {
        this.adapter = applistadapter;
        this.position = i;
        this.selAppInfo = appinfo;
    }

    @Override
    public void onClick(View view)
    {
        // The stored state for this position, not the view, decides whether the row is being
        // unchecked or checked.
        if(((Boolean)SoftwareUnloadFragment.checkStates.get(position)).booleanValue())
        {
            adapter.fragment.selectedPackNames.remove(selAppInfo.getPackName());
            // Uses the app's size at the moment of the click; for example, 10 MB selected minus a
            // 4 MB app leaves 6 MB on the button.
            adapter.fragment.freedSize = adapter.fragment.freedSize - selAppInfo.getAppSize();
            // Formatter.formatFileSize turns the byte total into a readable size with units for
            // the button label.
            adapter.fragment.mBtYes.setText(String.format(adapter.fragment.getResources().getString(R.string.software_unload_button_size), new Object[] {
                Formatter.formatFileSize(adapter.fragment.context, adapter.fragment.freedSize)
            }));
            SoftwareUnloadFragment.checkStates.put(position, false);
            SoftwareUnloadFragment.setCheckStates(SoftwareUnloadFragment.checkStates);
        } else
        {
            adapter.fragment.selectedPackNames.add(selAppInfo.getPackName());
            adapter.fragment.freedSize = adapter.fragment.freedSize + selAppInfo.getAppSize();
            adapter.fragment.mBtYes.setText(String.format(adapter.fragment.getResources().getString(R.string.software_unload_button_size), new Object[] {
                Formatter.formatFileSize(adapter.fragment.context, adapter.fragment.freedSize)
            }));
            SoftwareUnloadFragment.checkStates.put(position, true);
            SoftwareUnloadFragment.setCheckStates(SoftwareUnloadFragment.checkStates);
        }
    }
}
