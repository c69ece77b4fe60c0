/*
 * Handed to EngineManager inside an UpdateRequest by AVLEngine.CheckUpdate.
 */
package com.cyroza.engine;

/**
 * Receives the result of an update check; null when the server could not be asked.
 */
public interface AVLUpdateCheckCallBack {

    void UpdateCheckStart();

    void UpdateCheckEnd(AVLCheckUpdate result);
}
