/*
 * Waits 300 ms on its own thread, then sets the uninstall fragment's itemClickEnabled flag so item
 * clicks are accepted again.
 */
package com.brinedor.phonecleaner.Software;

import android.os.SystemClock;

class EnableDelayThread extends Thread{
    final SoftwareUnloadFragment fragment;

    EnableDelayThread(SoftwareUnloadFragment softwareunloadfragment)
    {
        this.fragment = softwareunloadfragment;
    }

    @Override
    public void run()
    {
        super.run();
        SystemClock.sleep(300L);
        fragment.itemClickEnabled = true;
    }
}
