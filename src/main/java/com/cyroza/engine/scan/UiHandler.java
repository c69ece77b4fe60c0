/*
 * Main-looper Handler that forwards install-scan messages carrying an AvAppInfo to an
 * AVLInstallScanListener. what 4 reports the app's name and package, and what 5 reports the danger
 * level with a bundle of the item's details. Other codes, a null listener and a null object are
 * ignored.
 */
package com.cyroza.engine.scan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyroza.engine.AVLInstallScanListener;
import com.cyroza.engine.content.AvAppInfo;

/**
 * Hands the messages of an install scan to its listener on the main thread: 4 checking started,
 * 5 checking done (the bundle of installScanEnd describes the item).
 */
public class UiHandler extends Handler {

    private final AVLInstallScanListener listener;

    public UiHandler(AVLInstallScanListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be an AvAppInfo or null, because any other type fails this cast.
        AvAppInfo app = (AvAppInfo) msg.obj;
        if (listener == null || app == null) {
            return;
        }
        if (msg.what == 4) {
            listener.installScanSart(app.getAppName(), app.getPackageName());
        } else if (msg.what == 5) {
            // The danger level is sent both as the first argument and under "level" in the bundle.
            Bundle bundle = new Bundle();
            bundle.putString("pkgname", app.getPackageName());
            bundle.putString("appname", app.getAppName());
            bundle.putString("path", app.getPath());
            bundle.putString("virusname", app.getVirusName());
            bundle.putInt("level", app.getDangerLevel());
            listener.installScanEnd(app.getDangerLevel(), bundle);
        }
    }
}
