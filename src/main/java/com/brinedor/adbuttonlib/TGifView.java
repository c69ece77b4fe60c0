package com.brinedor.adbuttonlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/**
 * Image view for wall ads: shows a still image or plays a GIF decoded by GifDecoderThread, each
 * frame for its own delay. Downloaded images are kept in a file cache under the app's cache dir.
 */
public class TGifView extends ImageView implements GifDecodeListener {
    byte[] imageData;
    final FileCache fileCache;
    GifDecoderThread gifDecoder;
    private final GifViewHandler redrawHandler = new GifViewHandler(this);
    private boolean decoded = false;
    private GifFrame frame;
    private long nextFrameTime = 0;
    private final Rect dest = new Rect();

    /** Downloaded image files, by URL; an URL counts as saved once markSaved ran for it. */
    static class FileCache {
        private final File dir;
        private final SharedPreferences saved;

        FileCache(Context context) {
            dir = new File(context.getCacheDir(), "homewall");
            saved = context.getSharedPreferences("homewall_cache", 0);
        }

        private File file(String name) {
            return new File(dir, Integer.toHexString(name.hashCode()));
        }

        void save(String name, byte[] data) {
            try {
                dir.mkdirs();
                FileOutputStream out = new FileOutputStream(file(name));
                out.write(data);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void markSaved(String url) {
            saved.edit().putBoolean(url, true).apply();
        }

        byte[] load(String name, String url) {
            if (!saved.getBoolean(url, false) || !file(name).isFile()) {
                return null;
            }
            try {
                RandomAccessFile in = new RandomAccessFile(file(name), "r");
                byte[] data = new byte[(int) in.length()];
                in.readFully(data);
                in.close();
                return data;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public TGifView(Context context) {
        this(context, null);
    }

    public TGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fileCache = new FileCache(context);
    }

    /** "gif", "png"... from the URL's last path segment; "" when it has none. */
    public String getExtension(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /**
     * Shows the image at url, from the file cache when it was saved before, else downloaded; the
     * callback hears when it is on screen.
     */
    public void setImageUrl(String url, ImageLoadCallback callback) {
        String ext = getExtension(url);
        byte[] cached = fileCache.load(url + "." + ext, url);
        if (cached == null) {
            setLoading(true);
            AdItem.downloader().downloadAsync(url, new ImageDownloadCallback(this, url, callback));
            return;
        }
        imageData = cached;
        if (ext.equalsIgnoreCase("gif")) {
            setGifImage(cached);
        } else {
            setImageBitmap(BitmapFactory.decodeByteArray(cached, 0, cached.length));
        }
        if (callback != null) {
            callback.onImageLoaded();
        }
    }

    public void setLoading(boolean loading) {
        setAlpha(loading ? 0.5f : 1f);
    }

    /** Decodes the GIF on its own thread; playing starts when the whole image is decoded. */
    public void setGifImage(byte[] data) {
        if (gifDecoder != null) {
            gifDecoder.recycle();
        }
        decoded = false;
        frame = null;
        gifDecoder = new GifDecoderThread(data, this);
        gifDecoder.setLooping(true);
        gifDecoder.start();
    }

    @Override
    public void onDecodeFinished(boolean success, int state) {
        if (state == -1) {
            decoded = success;
            redrawHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gifDecoder == null || !decoded) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (frame == null || now >= nextFrameTime) {
            GifFrame next = gifDecoder.getNextFrame();
            if (next != null) {
                frame = next;
            }
            if (frame == null) {
                return;
            }
            nextFrameTime = now + Math.max(frame.delay, 20);
            redrawHandler.sendEmptyMessageDelayed(0, nextFrameTime - now);
        }
        if (frame.bitmap != null) {
            dest.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frame.bitmap, null, dest, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        redrawHandler.removeMessages(0);
    }
}
