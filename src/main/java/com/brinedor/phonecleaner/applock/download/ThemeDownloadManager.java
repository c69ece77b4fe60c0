/*
 * Starts theme zip downloads, each on its own AsyncHttpClient, and keeps those clients in a list
 * so they can all be cancelled at once. downloadTheme adds a client to the list before issuing the
 * GET. ThemeDownloadHandler removes that client when its download succeeds or fails, and cancelAll
 * cancels and clears whatever clients remain.
 */
package com.brinedor.phonecleaner.applock.download;

import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.config.ServerSettings;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class ThemeDownloadManager {
    private static ThemeDownloadManager instance = null;

    /**
     * Lazily creates the single shared manager and checks again inside the lock, so two threads
     * racing on the first call do not both construct one.
     */
    public static ThemeDownloadManager getInstance() {
        if (instance == null) {
            synchronized (ThemeDownloadManager.class) {
                if (instance == null) {
                    instance = new ThemeDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created on the first download and null until then, which is why every method that uses it
     * checks for null first.
     */
    private ArrayList<AsyncHttpClient> requests;

    private ThemeDownloadManager() {
    }

    public interface ThemeDownloadListener {
        /**
         * 开始下载
         */

        public void onStart(AppLockNumThemeInfo info);

        /**
         * 下载进度
         */

        public void onProgress(AppLockNumThemeInfo info, float process);

        /**
         * 下载成功
         */

        public void onSuccess(AppLockNumThemeInfo info);

        /**
         * 下载失败
         */
        public void onFailure(AppLockNumThemeInfo info);
    }

    public void cancelAll() {
        if (requests != null) {
            for (int i = 0; i < requests.size(); ++i) {
                requests.get(i).cancelAllRequests(true);
            }
            requests.clear();
        }
    }

    /**
     * Clients are matched by identity, so only the exact client created in downloadTheme is
     * removed; an unknown or null client is ignored.
     */
    final void removeRequest(AsyncHttpClient request) {
        if (request == null) return;
        if (requests == null) return;
        if ((requests.size() > 0) && requests.contains(request)) {
            requests.remove(request);
        }
    }

    public void downloadTheme(AppLockNumThemeInfo info, ThemeDownloadListener downloadListener) {
        String urlString = info.zipUrl;

        // A missing or empty zip URL returns before any client is created, so the caller's
        // listener gets no callback at all.
        if (urlString == null || urlString.length() == 0) {
            return;
        }

        AsyncHttpClient request = new AsyncHttpClient();
        if (requests == null) {
            requests = new ArrayList<AsyncHttpClient>(3);
        }
        requests.add(request);

        // The handler receives this manager and the client so it can remove the client from
        // requests when the download ends.
        request.get(ServerSettings.url(urlString), new ThemeDownloadHandler(this, downloadListener, info, request));
    }

}
