/*
 * Routes messages to the controller: 0 shows scan progress, 1 finishes the scan, 2 moves the wave,
 * and 3 is accepted and ignored. These codes match the MSG_ constants in BigViewController.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.os.Handler;
import android.os.Message;

class BigViewHandler extends Handler {
    final BigViewController controller;

    BigViewHandler(BigViewController bigViewController) {
        super();
        controller = bigViewController;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
            {
                controller.showScanningFile();
                break;
            }
            case 1:
            {
                controller.onScanComplete();
                break;
            }
            case 2:
            {
                controller.updateWaveProgress(message);
                break;
            }
            case 3:
            {
                break;
            }
        }
    }
}
