/*
 * Callback pair for AVLEngine.InstallScan, reached through a UiHandler: first the start with app
 * name and title, then the level with the result bundle.
 */
package com.cyroza.engine;

import android.os.Bundle;

/**
 * Events of the scan of one newly installed package. The bundle of installScanEnd carries the
 * result (see {@link AVLEngine#getInstallScanView}).
 */
public interface AVLInstallScanListener {

    void installScanSart(String appname, String title);

    void installScanEnd(int level, Bundle bundle);
}
