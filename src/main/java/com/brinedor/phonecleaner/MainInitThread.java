/*
 * Background thread that loads the main activity's junk paths, printing and swallowing any
 * exception so the thread ends quietly.
 */
package com.brinedor.phonecleaner;

class MainInitThread extends Thread {
    final PIPCleanerMainActivity activity;

    MainInitThread(PIPCleanerMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            activity.loadJunkPaths();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
