/*
 * Adds form parameters to a GetRequest; HttpClient encodes them as a url-encoded body, and
 * UploadRequest turns them into multipart parts. A null map is replaced by an empty one, so
 * getParams never returns null.
 */
package com.cyroza.engine.http.request;

import java.util.HashMap;
import java.util.Map;

/**
 * A form POST: URL, headers and parameters.
 */
public class PostRequest extends GetRequest {

    private Map params = new HashMap();

    public PostRequest(String url) {
        super(url);
    }

    public void setParams(Map params) {
        this.params = params == null ? new HashMap() : params;
    }

    public Map getParams() {
        return params;
    }
}
