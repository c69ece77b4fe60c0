package com.cyroza.engine.http.client;

import com.cyroza.engine.http.core.HttpClient;
import com.cyroza.engine.http.core.HttpExecutor;
import com.cyroza.engine.http.request.GetRequest;
import com.cyroza.engine.http.request.PostRequest;
import com.cyroza.engine.http.request.UploadRequest;
import com.cyroza.engine.http.body.MultipartHttpIo;
import com.cyroza.engine.http.config.DefaultConnectionConfig;
import com.cyroza.engine.http.config.TimeoutSettings;
import com.cyroza.engine.http.response.HttpResponse2;
import com.brinedor.phonecleaner.config.ServerSettings;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * http(s) client.
 */
public final class ApiClient {

    /**
     * Both timeouts are 5000 ms; fetch skips this and uses the HttpClient defaults.
     */
    private static HttpExecutor createClient() {
        DefaultConnectionConfig connectionConfig = new DefaultConnectionConfig();
        TimeoutSettings.setConnectTimeout(connectionConfig, 5000);
        TimeoutSettings.setReadTimeout(connectionConfig, 5000);
        return new HttpClient(connectionConfig);
    }

    /**
     * perform http get request.
     */
    public static String fetch(String url) throws IOException {
        HttpExecutor clientHttpImpl = new HttpClient();
        GetRequest getRequest = new GetRequest(url);
        getRequest.setHeaders(defaultHeaders());
        HttpResponse2 response = clientHttpImpl.execute(getRequest);
        return MultipartHttpIo.readBody(response);
    }

    /**
     * build url.
     */
    public static String buildApiUrl(String api, String time, String uid, String device, String sign) {
        StringBuilder builder = new StringBuilder();
        // The api value is appended right after the host, so it must begin with "/".
        builder.append("https://api.engine.example");
        try {
            // Only device is URL-encoded; time, sign and uid are inserted as given.
            builder.append(api).append("?time=").append(time).append("&sign=").append(sign)
                    .append("&uid=").append(uid).append("&device=").append(URLEncoder.encode(device, "utf-8"))
                    .append("&lang=zh_cn&app=pro");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The host comes from the server setting when one is given.
        return ServerSettings.url(builder.toString());
    }

    /**
     * perform http upload request.
     *
     * @param path     upload url
     * @param filePath file path
     * @param map      params
     */
    public static String upload(String path, String filePath, Map map) throws IOException {
        StringBuilder query = new StringBuilder();
        int appended = 0;

        // Keys and values must be Strings; any other type fails the cast with ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            // A null value throws NullPointerException on toString.
            String value = ((String) entry.getValue()).toString();
            if (appended != 0) {
                query.append('&');
            } else {
                // Marks that the next entry needs a leading "&".
                appended = 1;
            }
            query.append(URLEncoder.encode(key, "UTF-8"));
            query.append('=');
            query.append(URLEncoder.encode(value, "UTF-8"));
        }

        String queryString = query.toString();
        // toString never returns null, so "&" is always appended; path must already hold a "?" for
        // the result to be a valid query, and an empty map leaves a trailing "&".
        if (queryString != null) {
            path = path + "&" + queryString;
        }

        HttpExecutor client = createClient();
        Map headers = defaultHeaders();
        UploadRequest request = new UploadRequest(path);
        request.setHeaders(headers);
        request.addFile("file", new File(filePath));
        HttpResponse2 response = client.execute(request);
        return MultipartHttpIo.readBody(response);
    }

    /**
     * perform http post.
     */
    public static String post(String url, Map params) throws IOException {
        PostRequest postRequest = new PostRequest(url);
        postRequest.setHeaders(defaultHeaders());
        postRequest.setParams(params);

        HttpExecutor clientHttpImpl = createClient();
        HttpResponse2 response2 = clientHttpImpl.execute(postRequest);
        return MultipartHttpIo.readBody(response2);
    }

    private static Map defaultHeaders() {
        Map requestHeader = new HashMap();
        requestHeader.put("Accept", "text/xml,text/javascript,text/html");
        // An empty User-Agent value is sent on every request.
        requestHeader.put("User-Agent", "");
        return requestHeader;
    }

}
