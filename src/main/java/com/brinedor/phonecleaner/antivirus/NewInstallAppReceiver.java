/*
 * Keeps only fresh installs, takes the package name from the data URI, and hands it with the
 * application context to AVLEngine.InstallScan. The InstallScanListener it passes also holds this
 * receiver.
 */
package com.brinedor.phonecleaner.antivirus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.AVLScanResultCallback;
import com.cyroza.engine.ui.widget.NewInstallShow;

/**
 * Scans each newly installed package (PACKAGE_ADDED, not an update of an installed one). When the
 * engine finds a threat, InstallScanListener shows its result over the screen.
 */
public class NewInstallAppReceiver extends BroadcastReceiver {

    /** Told about the uninstall / ignore taps on the result; closes the result window. */
    AVLScanResultCallback scanConfig = new ScanResultCallback(this);

    /** The result window, once shown. */
    NewInstallShow installDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Updates arrive as PACKAGE_ADDED with EXTRA_REPLACING set to true and are skipped, as are
        // intents without a data URI.
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null
                || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        // For data package:com.example.app, the scheme-specific part is com.example.app.
        String packageName = intent.getData().getSchemeSpecificPart();
        // The application context outlives this receiver call, unlike the context passed to
        // onReceive.
        Context appContext = context.getApplicationContext();
        AVLEngine.InstallScan(appContext, packageName, new InstallScanListener(this, appContext));
    }
}
