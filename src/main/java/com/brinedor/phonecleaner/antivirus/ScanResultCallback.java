package com.brinedor.phonecleaner.antivirus;

import com.cyroza.engine.AVLScanResultCallback;

class ScanResultCallback implements AVLScanResultCallback {
    
    final NewInstallAppReceiver receiver;
    
    ScanResultCallback(NewInstallAppReceiver receiver) {
        this.receiver = receiver;
    }
    
    @Override
    public boolean doUninstall(String appname, String pkgname,
            String path) {
        // The dialog may never have been created, so it is checked before dismissing.
        if (receiver.installDialog != null) {
            receiver.installDialog.dismiss();
        }
        // Returning false after only closing the dialog.
        return false;
    }
    
    @Override
    public void ScanResult(int arg0, int arg1) {
    }
    
    @Override
    public void doIgnore() {
        if (receiver.installDialog != null) {
            receiver.installDialog.dismiss();
        }
    }
}
