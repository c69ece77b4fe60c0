package com.brinedor.phonecleaner.junkclean;

import com.brinedor.phonecleaner.view.waveview.WaveController;

class WaveHideListener implements
        WaveController.WaveAnimationListener {

    final JunkCleanActivity activity;

    WaveHideListener(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // Hides the wave once its animation has finished.
        activity.waveView.setShowWave(false);
    }
}
