/*
 * Holder idiom: INSTANCE is created once, when this class is first initialised by the JVM, so the
 * handler is made lazily without explicit locking.
 */
package com.cyroza.engine.log.crash;

/**
 * Holds the one CrashHandler, made on first use.
 */
final class CrashHandlerHolder {

    static final CrashHandler INSTANCE = new CrashHandler();

    private CrashHandlerHolder() {
    }
}
