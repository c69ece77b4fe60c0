/*
 * Waits 300 ms on its own thread, then sets the move-to-SD fragment's childClickEnabled flag so
 * child clicks are accepted again.
 */
package com.brinedor.phonecleaner.Software;

import android.os.SystemClock;

class ShowDelayThread extends Thread{

    final SoftwareMovetoSDFragment fragment;

    ShowDelayThread(SoftwareMovetoSDFragment softwaremovetosdfragment)
    {
        this.fragment = softwaremovetosdfragment;
    }

    @Override
    public void run()
    {
        super.run();
        SystemClock.sleep(300L);
        fragment.childClickEnabled = true;
    }
}
