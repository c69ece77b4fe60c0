package com.cyroza.engine.http.response;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Each getConnectionInfo call returns a new wrapper around the same connection.
 */
public final class UrlHttpResponse implements HttpResponse2 {

    private HttpURLConnection connection;

    public UrlHttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * response code.
     *
     * @return .
     */
    @Override
    public final int getResponseCode() {
        try {
            // The first call may trigger the actual request on the connection.
            return this.connection.getResponseCode();
        } catch (IOException e) {
            // Any IOException from the connection escapes undeclared.
            throw sneakyThrow(e);
        }
    }


    @Override
    public ConnectionInfo getConnectionInfo() {
        return new UrlConnectionInfo(connection);
    }

    /**
     * rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
