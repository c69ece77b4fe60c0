package com.cyroza.engine.http.response;

import java.io.InputStream;

/**
 * Access to the streams and headers of one HTTP exchange.
 */
public interface ConnectionInfo {

    InputStream getInputStream();

    InputStream getErrorStream();

    Header2 getContentTypeHeader();

    Header2 getContentEncodingHeader();

    void disconnect();

}
