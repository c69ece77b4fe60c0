/*
 * Toggles the fast scan button. During a scan it clears the scanning flag, restores the button
 * label and stops the scanner. Otherwise it sets the flag, marks scan type 0, prepares the screen
 * and starts a fast scan. It logs an analytics event either way.
 */
package com.brinedor.phonecleaner.antivirus;

import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;

class ScanToggleListener implements View.OnClickListener {
    
    final AntivirusActivity activity;
    
    ScanToggleListener(AntivirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.scanning) {
            // The flag is cleared before stopping, so the next tap takes the start branch.
            activity.scanning = false;
            activity.fastScanButton.setText(R.string.fast_scan);
            // 手动取消扫描
            activity.scanner.stop();
            try {
                FlurryAgent.logEvent("Antivirus_stop_scan_杀毒页面_取消扫描");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.scanning = true;
            activity.scanType = 0;
            activity.startScan();
            // 快速扫描
            activity.scanner.fastScan();
            try {
                FlurryAgent.logEvent("Antivirus_fast_scan_"
                        + "杀毒页面_快速扫描");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
