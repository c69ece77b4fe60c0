/*
 * Two-method contract giving the level a caller wants recorded and whether per-item scanning is
 * on.
 */
package com.cyroza.engine.security;

/**
 * Lets a caller of ScanHelper decide the verdict level itself and switch the per-item scan off.
 */
public interface ScanCallback {

    int getLevel();

    boolean isScanEnabled();
}
