/*
 * Mutable holder filled by ApkScanner.query; its public fields start as Java's defaults, null and
 * false.
 */
package com.cyroza.engine.scan.lookup;

/**
 * Answer of a hash lookup: the threat name ("" for known clean), and whether the verdict is
 * already stored.
 */
public final class Result {

    public String name;

    public boolean stored;
}
