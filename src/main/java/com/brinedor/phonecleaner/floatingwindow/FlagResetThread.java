/*
 * Background thread that clears the clearIsOverProgress preference and then calls
 * RocketHelper.start.
 */
package com.brinedor.phonecleaner.floatingwindow;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class FlagResetThread extends Thread {
    final PositionThread positionThread;

    FlagResetThread(PositionThread positionThread) {
        this.positionThread = positionThread;
    }

    @Override
    public void run() {
        super.run();
        // Writing false first makes PositionThread's poll wait for a new true instead of an
        // earlier one.
        PrefsUtils.putBoolean(PrefKeys.clearIsOverProgress, false);
        RocketHelper.start();
    }
}
