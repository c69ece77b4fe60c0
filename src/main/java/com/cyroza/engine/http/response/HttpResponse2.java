package com.cyroza.engine.http.response;

/**
 * A response code plus access to its connection.
 */
public interface HttpResponse2 {

    int getResponseCode();

    ConnectionInfo getConnectionInfo();

}
