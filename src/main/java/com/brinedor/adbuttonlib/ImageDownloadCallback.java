/*
 * Handles a finished image download for a TGifView. It keeps the bytes on the view, saves them to
 * its file cache and marks the download saved. It then shows them as an animated GIF or as a
 * decoded bitmap, and reports success only if displaying worked.
 */
package com.brinedor.adbuttonlib;

import android.graphics.BitmapFactory;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;

class ImageDownloadCallback implements ImageDownloader.DownloadListener {
	final TGifView view;
	final String url;
	final ImageLoadCallback callback;
	ImageDownloadCallback(TGifView view, String url, ImageLoadCallback callback) {
		this.view = view;
		this.url = url;
		this.callback = callback;
	}
    @Override
    public void onError(Exception ex) {
        FlurryAgent.logEvent("AdWallImageDownloadFail");
    }

    @Override
    public void onDownloaded(String url, byte[] result) {
        view.imageData = result;
        String ext = view.getExtension(url);
        // The cache file is named from this callback's url, while the extension and the saved
        // marker use the url passed in.
        String fileName = this.url + "." + ext;
        view.fileCache.save(fileName, result);
        view.fileCache.markSaved(url);

        try {
            if (ext.equalsIgnoreCase("gif")) {
                view.setGifImage(view.imageData);
            } else {
                view.setImageBitmap(BitmapFactory.decodeByteArray(view.imageData, 0, view.imageData.length));
            }
			// These steps run only if displaying succeeded; on an exception only a failure is
			// logged and the loading state is not cleared.
			if (callback != null)
				callback.onImageLoaded();
            FlurryAgent.logEvent("AdWallImageDownloadSuccess");
            view.setLoading(false);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            FlurryAgent.logEvent("AdWallImageDownloadFail");
        }
    }
}
