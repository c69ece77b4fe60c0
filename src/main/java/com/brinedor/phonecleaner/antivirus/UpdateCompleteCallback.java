/*
 * Reacts to the end of a virus database update: it sets the version label and sends an analytics
 * event whose result entry records the outcome.
 */
package com.brinedor.phonecleaner.antivirus;

import android.util.Log;

import cm.clean.master.ram.du.speed.booster.R;

import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.AVLUpdateCompleteCallback;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.HashMap;

class UpdateCompleteCallback implements AVLUpdateCompleteCallback {
    
    final UpdateClickListener clickListener;

    UpdateCompleteCallback(UpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void UpdateComplete(int res) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The sign of res picks the case. A positive value means updated, so the new version is
        // saved in preferences under CURRENT_VIRUS_LIB_VERSION. A negative value shows the failure
        // text. Zero counts as no update and shows the latest text.
        if (res > 0) {
            String libVersion = AVLEngine
                    .GetVirusDatabaseVersion();
            Log.i("scandebug", "libVersion:" + libVersion);
            PrefsUtils.putString("CURRENT_VIRUS_LIB_VERSION", libVersion);
            clickListener.activity.libVersionText
                    .setText(R.string.virus_lib_latest);
            map.put("result", "success");
        } else if (res < 0) {
            clickListener.activity.libVersionText
                    .setText(R.string.virus_lib_update_fail);
            map.put("result", "failed");
        } else {
            clickListener.activity.libVersionText
                    .setText(R.string.virus_lib_latest);
            map.put("result", "no update");
        }
        // The event is logged with the map for every outcome; its errors are printed and dropped.
        try {
            FlurryAgent.logEvent("Antivirus_fast_scan_"
                    + "杀毒页面_更新", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
