/*
 * Fetches the bytes at a URL, either blocking or through a single background worker that reports
 * to a DownloadListener.
 */
package com.brinedor.adbuttonlib;

import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageDownloader {

    public interface DownloadListener {
        public void onError(Exception ex);

        public void onDownloaded(String url, byte[] data);
    }

    /**
     * With one thread, queued downloads run one at a time in the order they were submitted.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1); // 一个固定的线程池
    /**
     * Runnables posted through this Handler run on the main thread's looper.
     */
    final Handler mainHandler;

    public ImageDownloader() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // 异步下载
    public byte[] downloadAsync(final String url, final DownloadListener listener) {
        // Always returns null; the result arrives only through the listener passed to the task.
        executor.submit(new DownloadTask(this, url, listener));

        return null;
    }

    // 同步下载
    public byte[] downloadBytes(String url) {
        // Reads the whole response into memory in 4 KB chunks; any failure is logged and rethrown
        // wrapped in a RuntimeException.
        try {
            InputStream is = new URL(url).openStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int read = 0;
            byte[] bytes = new byte[4096];
            while ((read = is.read(bytes)) != -1) {
                bos.write(bytes, 0, read);
            }
            byte[] result = bos.toByteArray();
            bos.close();
            is.close();
            return result;
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            throw new RuntimeException(ex);

        }
    }

}
