/*
 * Hides the wave when the wave controller reports its animation finished. startWaveAnimation
 * registers it to end the drain after a clean.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import com.brinedor.phonecleaner.view.waveview.WaveController;

class WaveEndCallback implements WaveController.WaveAnimationListener {
    final BigViewController controller;

    WaveEndCallback(BigViewController bigViewController) {
        controller = bigViewController;
    }

    @Override
    public void onFinished() {
        controller.waveView.setShowWave(false);
    }
}
