/*
 * Main-looper Handler that turns the what codes of scan messages into AVLScanListener calls, so
 * the listener runs on the UI thread. Codes 7 and 3 read the AvAppInfo in msg.obj, code 1 reads
 * the count from arg1, and unknown codes are ignored.
 */
package com.cyroza.engine.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyroza.engine.AVLScanListener;
import com.cyroza.engine.content.AvAppInfo;

/**
 * Hands the messages of a running scan (sent by ScanHelper from the scan thread) to the scan
 * listener on the main thread: 0 start, 1 count (arg1), 7 item started, 3 item done, 4 stopped,
 * 5 finished, 6 crashed.
 */
public class MessageHandler extends Handler {

    private final AVLScanListener listener;

    public MessageHandler(AVLScanListener listener) {
        // It is bound to the main looper whatever thread builds it, so messages sent from the scan
        // thread arrive on the UI thread.
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no listener, every message is dropped.
        if (listener == null) {
            return;
        }
        // Any other obj type becomes null; codes 7 and 3 need an AvAppInfo here.
        AvAppInfo app = msg.obj instanceof AvAppInfo ? (AvAppInfo) msg.obj : null;
        switch (msg.what) {
            case 0:
                listener.ScanStart();
                break;
            case 1:
                listener.ScanCount(msg.arg1);
                break;
            case 7:
                listener.ScanSingleIng(app.getPackageName(), app.getAppName(), app.getPath());
                break;
            case 3:
                listener.ScanSingleEnd(app.getDangerLevel(), app.getPackageName(),
                        app.getAppName(), app.isFile() ? app.getPath() : null);
                break;
            case 4:
                listener.ScanStop();
                break;
            case 5:
                listener.ScanFinished();
                break;
            case 6:
                listener.onCrash();
                break;
            default:
                break;
        }
    }
}
