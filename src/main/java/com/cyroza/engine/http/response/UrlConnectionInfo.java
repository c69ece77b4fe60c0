package com.cyroza.engine.http.response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Each call reads straight from the wrapped connection.
 */
public final class UrlConnectionInfo implements ConnectionInfo {

    private HttpURLConnection connection;

    public UrlConnectionInfo(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public final InputStream getInputStream() {
        try {
            return this.connection.getInputStream();
        } catch (IOException e) {
            // The IOException escapes unchecked even though this method declares none.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final InputStream getErrorStream() {
        // Null when the server sent no error body.
        return this.connection.getErrorStream();
    }

    @Override
    public Header2 getContentTypeHeader() {
        return new NamedHeader("Content-Type", this.connection.getContentType());
    }

    @Override
    public Header2 getContentEncodingHeader() {
        return new NamedHeader("Content-Encoding", this.connection.getContentEncoding());
    }

    @Override
    public void disconnect() {
        this.connection.disconnect();
    }

    /**
     * rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original checked exception is thrown unchanged; the return
        // type only lets callers write "throw".
        throw (T) thrown;
    }

}
