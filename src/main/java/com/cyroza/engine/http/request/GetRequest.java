/*
 * Holds a URL and a header map that HttpClient copies onto the connection. setHeaders(null) resets
 * the map to an empty one, so getHeaders never returns null.
 */
package com.cyroza.engine.http.request;

import java.util.HashMap;
import java.util.Map;

/**
 * A GET request: its URL and headers.
 */
public class GetRequest {

    private final String url;
    private Map headers = new HashMap();

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The given map is kept rather than copied, so later changes the caller makes to it show up in
     * the request.
     */
    public void setHeaders(Map headers) {
        this.headers = headers == null ? new HashMap() : headers;
    }

    public Map getHeaders() {
        return headers;
    }
}
