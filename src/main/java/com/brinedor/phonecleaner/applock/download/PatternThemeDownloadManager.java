/*
 * Starts pattern theme zip downloads through one shared instance, creating an AsyncHttpClient per
 * download and keeping it in a list of active requests. Each client is paired with a
 * PatternThemeDownloadHandler, which reports to the caller's listener and calls removeRequest when
 * the download succeeds or fails.
 */
package com.brinedor.phonecleaner.applock.download;

import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;

import com.brinedor.phonecleaner.config.ServerSettings;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class PatternThemeDownloadManager {
    public interface DownloadListener {
        void onDownloadStart(AppLockPatternThemeInfo patternThemeInfo);

        void onDownloadProgress(AppLockPatternThemeInfo patternThemeInfo, float progress);

        void onDownloadSuccess(AppLockPatternThemeInfo patternThemeInfo);

        void onDownloadFailure(AppLockPatternThemeInfo patternThemeInfo);
    }

    /**
     * Created lazily by getInstance; the constructor is private, so that is the only way to obtain
     * one.
     */
    private static PatternThemeDownloadManager instance = null;

    public static PatternThemeDownloadManager getInstance() {
        if (instance == null) {
            synchronized (PatternThemeDownloadManager.class) {
                if (instance == null) {
                    instance = new PatternThemeDownloadManager();
                }
            }
        }

        return instance;
    }

    /**
     * Stays null until the first download starts; removeRequest tolerates that.
     */
    private ArrayList<AsyncHttpClient> activeRequests;

    private PatternThemeDownloadManager() {

    }

    final void removeRequest(AsyncHttpClient request) {
        if (request != null && activeRequests != null && activeRequests.size() > 0) {
            if (activeRequests.contains(request)) {
                activeRequests.remove(request);
            }
        }
    }

    /**
     * A null or empty zipUrl returns without starting anything or notifying the listener, so the
     * caller gets no callback in that case. The URL is passed through ServerSettings.url before
     * the GET is issued.
     */
    public void downloadTheme(AppLockPatternThemeInfo patternThemeInfo, DownloadListener listener) {
        String url = patternThemeInfo.zipUrl;
        if (url != null && url.length() != 0) {
            AsyncHttpClient client = new AsyncHttpClient();

            if (activeRequests == null) {
                activeRequests = new ArrayList<AsyncHttpClient>(3);
            }
            activeRequests.add(client);

            PatternThemeDownloadHandler responseHandler = new PatternThemeDownloadHandler(
                    this, listener, patternThemeInfo, client);
            client.get(ServerSettings.url(url), responseHandler);
        }

    }
}
