/*
 * Implemented by the host; the install scan view calls doUninstall from its uninstall button and
 * doIgnore after white-listing from its ignore button.
 */
package com.cyroza.engine;

/**
 * Lets the host app take part in the actions on scan results. doUninstall returns true when the
 * host has handled the uninstall or delete itself; false lets the engine do it.
 */
public interface AVLScanResultCallback {

    boolean doUninstall(String path, String packageName, String appName);

    void ScanResult(int malware, int risky);

    void doIgnore();
}
