/*
 * Receives the engine's result for a newly installed app. When the result code is nonzero and the
 * engine builds a view from the bundle and the receiver's scan config, the view is shown in a
 * system-level dialog. The dialog is stored on the receiver so that other callbacks can dismiss
 * it.
 */
package com.brinedor.phonecleaner.antivirus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.AVLInstallScanListener;
import com.cyroza.engine.ui.widget.NewInstallShow;

class InstallScanListener implements AVLInstallScanListener {
    
    final NewInstallAppReceiver receiver;
    final Context context;
    
    InstallScanListener(NewInstallAppReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }
    
    @Override
    public void installScanSart(String appname, String title) {
    }
    
    @Override
    public void installScanEnd(int arg0, Bundle bundle) {
        // A code of 0 shows nothing; any other code goes on to build the result view.
        if (arg0 == 0) {
            return;
        }
        View view = AVLEngine.getInstallScanView(
                context, bundle,
                receiver.scanConfig);
        if (view == null) {
            return;
        }
        // The dialog is kept on the receiver so that ScanResultCallback can close it when the user
        // picks uninstall or ignore.
        receiver.installDialog = new NewInstallShow(
                context);
        receiver.installDialog.addview(view);
        receiver.installDialog.getWindow().setType(
                WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
        // The window keeps the type set last, which is the system alert type.
        receiver.installDialog.getWindow().setType(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        receiver.installDialog.show();
    };
}
