/*
 * ScanManager calls onScanResult once per query, on the main thread, with two non-null lists.
 */
package com.cyroza.engine.core.scan.callback;

import java.util.List;

/**
 * Receives the two lists of a query: malware and risky results, or ignored apps and files.
 */
public interface ScanCallback {

    void onScanResult(List results, List otherResults);
}
