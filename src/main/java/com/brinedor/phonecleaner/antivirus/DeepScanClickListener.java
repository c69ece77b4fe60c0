/*
 * Starts a deep scan from the antivirus screen. It is ignored while a scan is running; otherwise
 * it sets scan type 1, resets the risk list, passes the external storage path to the scanner's SD
 * card scan, switches from the item view to the risk view, and logs an analytics event.
 */
package com.brinedor.phonecleaner.antivirus;

import android.text.TextUtils;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

class DeepScanClickListener implements View.OnClickListener {
    
    final AntivirusActivity activity;
    
    DeepScanClickListener(AntivirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // A tap while the scanning flag is set returns at once, so this handler does not start a
        // second scan over a running one.
        if (activity.scanning) {
            return;
        }
        activity.scanType = 1;
        activity.startScan();
        // 深度扫描
        activity.riskList.removeAllViews();
        activity.notFoundText.setVisibility(View.VISIBLE);
        // 扫描SD
        List<String> filePaths = new ArrayList<String>();
        // With no external storage path the list stays empty, and sdCardScan still runs with no paths.
        String path = activity.getExternalStoragePath();
        if (!TextUtils.isEmpty(path)) {
            filePaths.add(path);
        }
        activity.scanner.sdCardScan(filePaths);
        activity.itemsScroll.setVisibility(View.GONE);
        activity.riskScroll.setVisibility(View.VISIBLE);
        // Analytics errors are caught and printed, so they cannot undo the scan that has already
        // begun.
        try {
            FlurryAgent.logEvent("Antivirus_deep_scan_"
                    + "杀毒页面_深度扫描");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
