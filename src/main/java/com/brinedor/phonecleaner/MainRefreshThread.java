/*
 * Background thread that loads the main activity's installed-app list, printing and swallowing any
 * exception so failures end only this thread.
 */
package com.brinedor.phonecleaner;

class MainRefreshThread extends Thread {
    final PIPCleanerMainActivity activity;

    MainRefreshThread(PIPCleanerMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            activity.loadInstalledApps();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
