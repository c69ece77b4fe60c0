/*
 * Joins the module and the code with no separator and no validation, so of("3", "0201") gives
 * "30201".
 */
package com.cyroza.engine.log.event;

/**
 * Error codes of the log reporter: a module digit and a four-digit code, e.g. "3" + "0201".
 */
public final class ErrorCodes {

    private ErrorCodes() {
    }

    public static String of(String module, String code) {
        return module + code;
    }
}
