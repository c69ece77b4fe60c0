/*
 * Given to the UpdateDialog that AVLEngine.Update shows; it receives one code when that update
 * ends.
 */
package com.cyroza.engine;

/**
 * Told the outcome of an update started with {@link AVLEngine#Update(android.content.Context,
 * AVLUpdateCompleteCallback)}: above 0 installed, 0 nothing newer, below 0 failed.
 */
public interface AVLUpdateCompleteCallback {

    void UpdateComplete(int result);
}
