/*
 * The blocking downloadBytes call happens on the pool thread; both outcomes are posted through the
 * downloader's mainHandler, so listener code may touch views.
 */
package com.brinedor.adbuttonlib;

/**
 * Downloads one URL on the downloader's pool and hands the bytes, or the error, to the listener
 * on the thread that created the downloader.
 */
class DownloadTask implements Runnable {
    final ImageDownloader downloader;
    final String url;
    final ImageDownloader.DownloadListener listener;

    DownloadTask(ImageDownloader downloader, String url, ImageDownloader.DownloadListener listener) {
        this.downloader = downloader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // data is final so the posted Runnable can capture it.
            final byte[] data = downloader.downloadBytes(url);
            downloader.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloaded(url, data);
                }
            });
        } catch (final Exception ex) {
            downloader.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ex);
                }
            });
        }
    }
}
