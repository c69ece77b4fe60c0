/*
 * Relays one theme download's HTTP callbacks to the caller's listener and finishes the download.
 * On success the response bytes go to ThemeInfoParser to be unpacked and parsed, and the listener
 * gets the parsed theme rather than the info that started the request. On either success or
 * failure the client is removed from the manager's list of active requests.
 */
package com.brinedor.phonecleaner.applock.download;

import android.util.Log;

import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ThemeDownloadHandler extends AsyncHttpResponseHandler {
    final ThemeDownloadManager manager;
    final ThemeDownloadManager.ThemeDownloadListener listener;
    final AppLockNumThemeInfo themeInfo;
    /**
     * The client that started this download, kept so the manager can drop it from its active list
     * when the download ends.
     */
    final AsyncHttpClient request;

    ThemeDownloadHandler(ThemeDownloadManager manager,
                         ThemeDownloadManager.ThemeDownloadListener listener, AppLockNumThemeInfo info, AsyncHttpClient request) {
        this.manager = manager;
        this.listener = listener;
        this.themeInfo = info;
        this.request = request;
    }

    @Override
    public void onStart() {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronStart");
        if (listener != null) {
            listener.onStart(themeInfo);
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {

        // An unknown or zero total size produces no progress call, which also avoids dividing by
        // zero.
        if (listener == null || totalSize <= 0) {
            return;
        }

        // Fraction from 0 to 1; for example, 512 of 2048 bytes gives 0.25.
        float progress = (float) bytesWritten / (float) totalSize;

        if (listener != null) {
            Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronProgress:" + progress);
            listener.onProgress(themeInfo, progress);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                  byte[] responseBody, Throwable error) {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronFailure");
        if (listener != null) {
            listener.onFailure(themeInfo);
        }
        manager.removeRequest(request);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                  byte[] responseBody) {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronSuccess");
        AppLockNumThemeInfo info = ThemeInfoParser.loadThemeFromZip(
                responseBody, this.themeInfo);

        // A null result means the zip could not be unpacked or its conf.json could not be read or
        // parsed. The listener then gets onFailure with null rather than the requested theme info.
        // A parsed theme has fromType set to 0 before it is passed on.
        if (info != null) {
            info.fromType = 0;
            if (listener != null) {
                listener.onSuccess(info);
            }
        } else {
            if (listener != null) {
                listener.onFailure(null);
            }
        }
        manager.removeRequest(request);
    }

}
