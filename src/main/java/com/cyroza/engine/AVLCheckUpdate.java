/*
 * Plain data holder filled by an update check and handed to AVLUpdateCheckCallBack; each flag has
 * the version and size fields beside it.
 */
package com.cyroza.engine;

/**
 * Result of one update check. For each part: *_update is 1 when the server has a newer version,
 * 0 when the installed one is current and -1 when the check failed.
 */
public class AVLCheckUpdate {

    public int virusLib_update;
    public String virusLib_version;
    public long virusLib_size;

    public int engine_update;
    public String engine_version;
    public long engine_size;
}
