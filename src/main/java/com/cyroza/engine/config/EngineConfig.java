/*
 * Build-time constants and one switch, all static; the private constructor keeps the class from
 * being instantiated.
 */
package com.cyroza.engine.config;

/**
 * Fixed settings of the engine build.
 */
public final class EngineConfig {

    /** Version of this engine (the scanner itself is not updated over the air). */
    public static final String ENGINE_VERSION = "2.0.1";

    /** Version of the engine's open SDK interface. */
    public static final String SDK_VERSION = "1.2.0";

    private EngineConfig() {
    }

    /**
     * The cloud hash lookup needs the maker's lookup service, which this build does not have: it
     * is off, and every item is matched against the local signature library.
     */
    public static boolean isLookupEnabled() {
        // Because this is a method and not a constant, the value is not inlined into callers at
        // compile time.
        return false;
    }
}
