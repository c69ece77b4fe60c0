/*
 * Receives the async HTTP callbacks for one pattern theme zip download and relays them to an
 * optional DownloadListener. Byte counts become a fraction, and the finished body becomes a parsed
 * theme through PatternThemeParser. On both success and failure it hands its own client back to
 * the manager's removeRequest, so the manager's list of active clients shrinks once each download
 * ends.
 */
package com.brinedor.phonecleaner.applock.download;

import android.util.Log;

import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PatternThemeDownloadHandler extends AsyncHttpResponseHandler {
    /**
     * May be null; every callback checks it before notifying.
     */
    final PatternThemeDownloadManager.DownloadListener listener;
    final AppLockPatternThemeInfo themeInfo;
    final PatternThemeDownloadManager manager;
    final AsyncHttpClient request;

    PatternThemeDownloadHandler(
            PatternThemeDownloadManager manager,
            PatternThemeDownloadManager.DownloadListener listener, AppLockPatternThemeInfo themeInfo,
            AsyncHttpClient request) {
        this.manager = manager;
        this.listener = listener;
        this.themeInfo = themeInfo;
        this.request = request;
    }

    // Download started.
    @Override
    public void onStart() {
        Log.v("TOnlinePatternThemeDownloadManager", "TOnlinePatternThemeDownloadManager" + "onStart");
        if (listener != null) {
            listener.onDownloadStart(themeInfo);
        }
    }

    // Download progress in bytes written of total size.
    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        if (listener != null) {
            // An unknown or zero total skips the update, which also avoids dividing by zero; 512
            // of 2048 bytes reports 0.25.
            if (totalSize > 0) {
                float progress = (float) bytesWritten / totalSize;
                if (listener != null) {
                    Log.v("TOnlinePatternThemeDownloadManager", "TOnlinePatternThemeDownloadManager" + "onProgress:" + progress);
                    listener.onDownloadProgress(themeInfo, progress);
                }
            }
        }
    }

    // Download failed.
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.v("TOnlinePatternThemeDownloadManager", "TOnlinePatternThemeDownloadManager" + "onFailure");
        if (listener != null) {
            listener.onDownloadFailure(themeInfo);
        }
        // Removal comes after the listener call, so the client is still listed while the listener
        // runs.
        manager.removeRequest(request);
    }

    // Download finished; the body is the theme zip.
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.v("TOnlinePatternThemeDownloadManager", "TOnlinePatternThemeDownloadManager" + "onSuccess");
        // Saves and unzips the body, then reads its conf.json; null means one of those steps
        // failed. The parsed theme, not themeInfo, goes to the success callback, and its fromType
        // is forced to 0 whatever conf.json held.
        AppLockPatternThemeInfo downloadTheme = PatternThemeParser.parseThemeFromZipData(responseBody, themeInfo);
        if (downloadTheme != null) {
            downloadTheme.fromType = 0;
            if (listener != null) {
                listener.onDownloadSuccess(downloadTheme);
            }
        } else {
            if (listener != null) {
                // This path passes null, not themeInfo, to the failure callback.
                listener.onDownloadFailure(null);
            }
        }

        manager.removeRequest(request);
    }
}
