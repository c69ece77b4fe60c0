package com.cyroza.engine.http.response;

/**
 * A single response header value.
 */
public interface Header2 {
    String getValue();
}
