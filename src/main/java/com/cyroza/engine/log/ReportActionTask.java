package com.cyroza.engine.log;

import com.cyroza.engine.security.AVLA;

import java.io.File;

/**
 * Appends a "#ACTION;<hex seconds>;<name>[;<MD5>]" line to the profile log.
 */
final class ReportActionTask implements Runnable {

    final ReportDispatcher dispatcher;

    private int action;

    private String path;

    public ReportActionTask(ReportDispatcher dispatcher, int action, String path) {
        this.dispatcher = dispatcher;
        this.action = action;
        this.path = path;
    }

    @Override
    public final void run() {
        LogFileWriter storage = dispatcher.storage;
        int action = this.action;
        String path = this.path;
        // Seconds since epoch in hex; the float cast loses precision, so the value is rounded
        // coarsely.
        String stamp = Integer.toHexString(Math.round((float) System.currentTimeMillis() / 1000.0F));
        String md5 = null;
        // The MD5 is added only when the path is given and the file exists.
        if (path != null && new File(path).exists()) {
            AVLA avla = AVLA.getInstance();
            md5 = avla.getFileMD5(path, 32).toUpperCase();
        }

        StringBuilder actionString = new StringBuilder();
        actionString.append("#ACTION;").append(stamp).append(";");
        // Codes other than 1 to 8 leave the name empty, giving "#ACTION;<stamp>;".
        switch (action) {
            case 1:
                actionString.append("IgnoreEvent");
                break;
            case 2:
                actionString.append("KillEvent");
                break;
            case 3:
                actionString.append("ResultEvent");
                break;
            case 4:
                actionString.append("FastScanEvent");
                break;
            case 5:
                actionString.append("DeepScanEvent");
                break;
            case 6:
                actionString.append("InstallScanEvent");
                break;
            case 7:
                actionString.append("StopScanEvent");
                break;
            case 8:
                actionString.append("SDCardScan");
        }

        if (md5 != null) {
            actionString.append(";").append(md5);
        }
        storage.appendProfile(actionString.toString());
    }
}
