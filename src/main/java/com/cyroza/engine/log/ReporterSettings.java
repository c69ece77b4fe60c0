package com.cyroza.engine.log;

import android.content.Context;

/**
 * representing for cached file/dir config.
 */
public interface ReporterSettings {

    /**
     * Locations and identity values read by the log reporter.
     */
    String getFilesDirPath();

    String getFilesDir(Context context);

    String getLogDirPath();

    String getLogDir(Context context);

    String getProductId();

    String getLicensePath();

    String getDeviceKey();

}
