/*
 * Single no-argument callback signalling that a fetcher's text is ready.
 */
package com.cyroza.engine.security.lookup;

/**
 * Told when a fetcher has filled in its text.
 */
public interface LookupListener {

    void onTextReady();
}
