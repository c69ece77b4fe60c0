/*
 * Single callback that receives a looked-up text as a String.
 */
package com.cyroza.engine.security.lookup;

/**
 * Receives the looked-up text of a threat name (null or "none" when there is none).
 */
public interface ResultCallback {

    void onResult(String result);
}
