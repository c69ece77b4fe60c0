/*
 * Sends GetRequest, PostRequest and UploadRequest over HttpURLConnection through one execute
 * method, which picks the method and body from the request's runtime type. Each call opens a new
 * connection, applies the shared ConnectionConfig first and then the request headers, and writes
 * any body. It then waits for the status line before wrapping the connection in a UrlHttpResponse.
 * formBody builds form bodies as UTF-8 URL-encoded key=value pairs joined by '&'.
 */
package com.cyroza.engine.http.core;

import com.cyroza.engine.http.body.MultipartHttpIo;
import com.cyroza.engine.http.config.ConnectionConfig;
import com.cyroza.engine.http.config.DefaultConnectionConfig;
import com.cyroza.engine.http.request.GetRequest;
import com.cyroza.engine.http.request.PostRequest;
import com.cyroza.engine.http.request.UploadRequest;
import com.cyroza.engine.http.response.HttpResponse2;
import com.cyroza.engine.http.response.UrlHttpResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HttpURLConnection client: GET, form POST and multipart upload, with the headers of the request
 * and the settings of its connection config.
 */
public final class HttpClient implements HttpExecutor {

    private final ConnectionConfig config;

    public HttpClient() {
        this(new DefaultConnectionConfig());
    }

    public HttpClient(ConnectionConfig config) {
        this.config = config;
    }

    @Override
    public HttpResponse2 execute(GetRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // The config is applied before the headers, so a request header replaces a property of the
        // same name set by the config, and the Content-Type set below replaces both.
        config.apply(connection);
        for (Object o : request.getHeaders().entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            connection.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        // UploadRequest is tested before PostRequest because it extends PostRequest; in the other
        // order, uploads would be sent as url-encoded forms.
        if (request instanceof UploadRequest) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The boundary in this header must match the one written between the parts of the
            // multipart body.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=******");
            OutputStream out = connection.getOutputStream();
            MultipartHttpIo.writeMultipart(out, ((UploadRequest) request).getParts());
        } else if (request instanceof PostRequest) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] body = formBody(((PostRequest) request).getParams()).getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        // getResponseCode() sends the request and reads the status line here, so connection
        // failures come out of execute as IOException.
        connection.getResponseCode();
        return new UrlHttpResponse(connection);
    }

    /**
     * Null params give an empty body. Example: {q: "a b", n: 1} becomes "q=a+b&n=1", with the
     * pairs in the map's iteration order.
     */
    private static String formBody(Map params) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // '&' goes only between pairs, so one pair gets no separator.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return body.toString();
    }
}
