/*
 * IOException that carries an optional error code string; the code is null until setErrorCode is
 * called, so readers of getCode must allow for null.
 */
package com.cyroza.engine.log.error;

import java.io.IOException;

/**
 * A failed log upload, with its error code (see ErrorCodes).
 */
public class ReportException extends IOException {

    private String code;

    public ReportException(String message) {
        super(message);
    }

    public void setErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
