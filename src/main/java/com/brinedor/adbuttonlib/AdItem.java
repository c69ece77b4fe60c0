/*
 * Each item is built from optional JSON keys or filled in by code through setters, and loadImage
 * turns its icon into a drawable. Local resources resolve synchronously; URLs go through one
 * shared ImageDownloader whose callbacks arrive on the handler thread, and the listener set
 * beforehand hears onLoaded followed by onImpression either way.
 */
package com.brinedor.adbuttonlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

/**
 * One cross-promotion app: its names, description, icon and the link that downloads it. Local
 * items carry their icon as a drawable; items from the strategy JSON download theirs.
 */
public class AdItem {

    /**
     * Callers register this before loadImage; it is the only way to learn when an icon downloaded
     * asynchronously is ready.
     */
    public interface AdEventListener {
        void onError(Exception ex);

        void onLoaded(AdItem ad);

        void onImpression(AdItem ad);
    }

    public String appId = "";
    public String downloadUrl = "";
    public String iconUrl = "";
    public String nameCn = "";
    public String nameEn = "";
    public String nameTw = "";
    public String description = "";
    public String impressionUrl = "";
    public boolean isLocal = false;
    public boolean useLocalIcon = false;
    public boolean isShown = false;
    public boolean needReportImpression = true;
    public BitmapDrawable iconDrawable;
    public Bitmap image;

    /**
     * Created lazily and shared by every AdItem and by TGifView, so all downloads share one queue.
     */
    private static ImageDownloader downloader;
    private final Context context;
    private AdEventListener eventListener;
    private int iconResId = 0;
    private String packageName = "";
    private String launchPackageName = "";

    public AdItem(Context context, JSONObject json) {
        this.context = context;
        if (json != null) {
            // optString returns the field's initial value when a key is missing, so absent keys
            // leave "" rather than null.
            appId = json.optString("appId", appId);
            downloadUrl = json.optString("downloadUrl", downloadUrl);
            iconUrl = json.optString("iconUrl", iconUrl);
            nameCn = json.optString("nameCn", nameCn);
            nameEn = json.optString("nameEn", nameEn);
            nameTw = json.optString("nameTw", nameTw);
            description = json.optString("description", description);
            impressionUrl = json.optString("impressionUrl", impressionUrl);
            packageName = json.optString("packageName", packageName);
            // Falls back to the packageName just parsed: JSON with only "packageName": "x" gives
            // launchPackageName "x" as well.
            launchPackageName = json.optString("launchPackageName", packageName);
        }
    }

    /** One downloader (one pool thread) for all icons and wall pictures. */
    static synchronized ImageDownloader downloader() {
        if (downloader == null) {
            downloader = new ImageDownloader();
        }
        return downloader;
    }

    public static AdItem fromJson(Context context, JSONObject json) {
        return new AdItem(context, json);
    }

    public void setEventListener(AdEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * A local icon (drawable or resource) is ready at once; an icon URL is downloaded first. The
     * listener hears onLoaded, or onError when the download fails.
     */
    public void loadImage() {
        // The resource is resolved only while no bitmap or drawable exists yet, so repeated loads
        // do not reload it.
        if (image == null && iconDrawable == null && iconResId > 0 && context != null) {
            Drawable drawable = context.getResources().getDrawable(iconResId);
            // A resource that is not a BitmapDrawable is dropped here, leaving iconDrawable null;
            // the item then proceeds as if it had no local icon.
            if (drawable instanceof BitmapDrawable) {
                iconDrawable = (BitmapDrawable) drawable;
            }
        }
        // An empty iconUrl counts as ready even with no picture at all, so the listener can get
        // onLoaded for an item whose getImageDrawable is null.
        if (image != null || iconDrawable != null || iconUrl.length() == 0) {
            if (eventListener != null) {
                eventListener.onLoaded(this);
                // onImpression always follows onLoaded, so every successful loadImage call yields
                // another impression event.
                eventListener.onImpression(this);
            }
            return;
        }
        // The anonymous listener keeps this item alive until the download finishes; callbacks run
        // on the downloader's handler thread, not the pool thread.
        downloader().downloadAsync(iconUrl, new ImageDownloader.DownloadListener() {
            @Override
            public void onError(Exception ex) {
                if (eventListener != null) {
                    eventListener.onError(ex);
                }
            }

            @Override
            public void onDownloaded(String url, byte[] data) {
                // decodeByteArray returns null for bytes it cannot decode; the listener still
                // hears onLoaded, with no image behind it.
                image = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (image != null && context != null) {
                    iconDrawable = new BitmapDrawable(context.getResources(), image);
                }
                if (eventListener != null) {
                    eventListener.onLoaded(AdItem.this);
                    eventListener.onImpression(AdItem.this);
                }
            }
        });
    }

    public Drawable getImageDrawable() {
        // Builds the drawable on demand when only the bitmap was set directly, then caches it in
        // iconDrawable.
        if (iconDrawable == null && image != null && context != null) {
            iconDrawable = new BitmapDrawable(context.getResources(), image);
        }
        return iconDrawable;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        // Setting a resource also flags the item as using a local icon; this flag is never cleared
        // here.
        this.useLocalIcon = true;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setLaunchPackageName(String launchPackageName) {
        this.launchPackageName = launchPackageName;
    }

    public String getLaunchPackageName() {
        return launchPackageName;
    }
}
