/*
 * Passed to EngineManager inside an UpdateRequest by AVLEngine.Update; expects the start, progress
 * in percent, then the result.
 */
package com.cyroza.engine;

/**
 * Progress of a signature library download; UpdateEnd gets 1 when a new library was installed,
 * 0 when there was nothing newer and a negative value on failure.
 */
public interface AVLUpdateCallback {

    void UpdateStart();

    void UpdateProgress(int percent);

    void UpdateEnd(int result);
}
