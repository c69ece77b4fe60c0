/*
 * Runs on the main looper after FbAdListener reports a click. It sets the manager's fbClicked
 * flag, so loadFbCache will request a new ad instead of reusing this one, and logs the click to
 * Flurry and EventLogger.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

class FbClickRunnable implements Runnable {

    final FbAdListener listener;

    FbClickRunnable(FbAdListener listener){
        this.listener = listener;
    }

    public void run() {
        try{
            listener.requestTask.manager.fbClicked = true;
            FlurryAgent.logEvent("CpuAdViewClick_Cpu降温界面点击广告");

            EventLogger.logEvent("CpuAdViewClick_Cpu降温界面点击广告");
        }catch (Exception e){
        }
    }
}
