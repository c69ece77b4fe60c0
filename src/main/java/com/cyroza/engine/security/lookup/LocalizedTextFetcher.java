package com.cyroza.engine.security.lookup;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.engine.util.DeviceInfo;
import com.cyroza.engine.common.util.StringDecoder;
import com.cyroza.engine.common.util.UrlSettings;
import com.cyroza.engine.http.client.ApiClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the localized texts for a single key.
 *
 * <p>URL format:<br/>
 * {@code [base][url-encoded lowercase key].json}</p>
 *
 * <p>The base comes from {@link UrlSettings}; if that is empty, a built-in
 * default is used. The response JSON shape is:
 * <pre>
 * { "zh": "...", "en": "..." }
 * </pre>
 * and is parsed into a {@link LocalizedText} value object.</p>
 */
public final class LocalizedTextFetcher {

    private Context context;
    private LookupListener listener;

    public String baseUrl;
    public LocalizedText text;

    public LocalizedTextFetcher(Context ctx) {
        context = ctx;
        // The stored base URL is used first; the built-in default applies only when it is null or
        // empty.
        baseUrl = UrlSettings.getBaseUrl(context);
        if (TextUtils.isEmpty(baseUrl)) {
            // The result is used as a plain prefix: buildUrl appends the encoded key directly, so
            // it has to end with its own separator.
            baseUrl = StringDecoder.decode("687474703a2f2f63646e2e7570646174652e61766c7975abed0bfdfdb141932dd7");
        }
    }

    /** Builds the final per-key URL; null if the encoding fails. */
    private String buildUrl(String query) {
        String url = null;
        try {
            // Lowercasing with Locale.US keeps keys stable on every device locale; for example
            // "Foo Bar" becomes "foo+bar", giving "foo+bar.json".
            String encoded = URLEncoder.encode(query.toLowerCase(Locale.US), "utf-8");
            url = new StringBuffer(baseUrl).append(encoded).append(".json").toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    public final void setListener(LookupListener l) {
        listener = l;
    }

    /**
     * Requests the JSON for the key and, on success, parses the body into
     * {@link #text} and notifies the listener.
     *
     * @param query the raw key (lowercased and URL-encoded by
     *              {@link #buildUrl(String)})
     */
    public final void fetch(String query) {
        // With no network nothing happens, the listener is never called, and the lookup gives no
        // result.
        if (!DeviceInfo.isNetworkAvailable(context)) return;
        String url = buildUrl(query);
        String body;
        try {
            // If buildUrl failed, the url here is null.
            body = ApiClient.fetch(url);
            if (body != null) {
                JSONObject json = new JSONObject(body);
                text = new LocalizedText();
                // getString throws when a key is missing, so both "zh" and "en" must be present or
                // the listener is not called.
                text.zh = json.getString("zh");
                text.en = json.getString("en");
                // The listener is told only after text is fully filled in, so it can read both
                // fields.
                listener.onTextReady();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
