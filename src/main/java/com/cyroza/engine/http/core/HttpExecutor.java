/*
 * Single-method contract that HttpClient implements; PostRequest and UploadRequest, as subclasses
 * of GetRequest, go through the same execute method.
 */
package com.cyroza.engine.http.core;

import com.cyroza.engine.http.request.GetRequest;
import com.cyroza.engine.http.response.HttpResponse2;

import java.io.IOException;

/**
 * Sends a request and gives its response.
 */
public interface HttpExecutor {

    HttpResponse2 execute(GetRequest request) throws IOException;
}
