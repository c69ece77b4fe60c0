/*
 * Draws one photo slot: a pannable photo cut to the mask image's shape, with a frame image on top.
 * The photo is a child MaskScrollImageViewTouch; dispatchDraw draws it into an offscreen layer,
 * keeps only the parts under the mask's opaque pixels, and then draws the frame over the result.
 * Mask and frame come either from a TPhotoMaskInfo at construction or from the URL setters later.
 * A missing image leaves the photo uncut or unframed.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.phonecleaner.applock.instamag.model.TPhotoMaskInfo;
import com.brinedor.phonecleaner.applock.instamag.resources.ResourceType;
import com.brinedor.phonecleaner.applock.instamag.view.ImagesMovingView;
import com.brinedor.phonecleaner.applock.instamag.view.MaskScrollImageViewTouch;

import java.io.InputStream;

/**
 * One photo slot of the DIY password: the photo (pannable), cut by the mask image's alpha, with
 * the frame image drawn over it. drawTo renders the finished slot, e.g. into a digit image.
 */
public class MaskFrameView extends FrameLayout {

    public interface OnMaskFrameListener {
        void onMaskFrameChanged(MaskFrameView maskFrameView);
    }

    private final MaskScrollImageViewTouch imageView;
    private Bitmap bitmap;
    private Bitmap maskBitmap;
    private Bitmap foreBitmap;
    private OnMaskFrameListener maskFrameListener;
    /**
     * DST_IN keeps what is already drawn only where the mask has alpha; paint draws the frame
     * normally.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MaskFrameView(Context context, TPhotoMaskInfo maskInfo, Bitmap bitmap) {
        super(context);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // ViewGroups skip their own drawing by default; this clears that flag.
        setWillNotDraw(false);
        imageView = new MaskScrollImageViewTouch(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (maskInfo != null) {
            setBackgroundColor(maskInfo.backgroundColor);
            // resType decides whether both paths name assets or files.
            boolean asset = maskInfo.resType == ResourceType.ASSET;
            maskBitmap = loadImage(maskInfo.maskImagePath, asset);
            foreBitmap = loadImage(maskInfo.foregroundImagePath, asset);
        }
        // No listener can be set yet during construction, so no change callback fires here.
        setBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // Fires on every photo change, so a listener can react to each new or cleared photo.
        if (maskFrameListener != null) {
            maskFrameListener.onMaskFrameChanged(this);
        }
        invalidate();
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        imageView.setOnLongClickListener(listener);
    }

    public void setMovingTouchListener(ImagesMovingView.OnMovingTouchListener listener) {
        imageView.setMovingTouchListener(listener);
    }

    public void setMaskFrameListener(OnMaskFrameListener listener) {
        maskFrameListener = listener;
    }

    public void setImageTouchViewScrollEnabled(boolean enabled) {
        imageView.setScrollEnabled(enabled);
    }

    /** "assets://..." names an asset, anything else a file. */
    public void setMaskUrl(String url) {
        maskBitmap = loadUrl(url);
        invalidate();
    }

    public void setForeUrl(String url) {
        foreBitmap = loadUrl(url);
        invalidate();
    }

    public void drawTo(Canvas canvas) {
        // draw() also paints the background and children, so the target canvas gets the slot
        // exactly as it looks on screen.
        draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        // The offscreen layer confines the DST_IN cut to the photo; the background, drawn by
        // draw() before dispatchDraw, stays outside it and shows wherever the mask is transparent.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        if (maskBitmap != null) {
            // A null source rect stretches the whole mask over the view, whatever the mask's own
            // size.
            canvas.drawBitmap(maskBitmap, null, bounds, maskPaint);
        }
        // Restoring merges the cut photo onto the canvas; the frame is drawn after this, so the
        // mask never cuts it.
        canvas.restoreToCount(save);
        if (foreBitmap != null) {
            canvas.drawBitmap(foreBitmap, null, bounds, paint);
        }
    }

    private Bitmap loadUrl(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("assets://")) {
            return loadImage(url.substring("assets://".length()), true);
        }
        return loadImage(url.startsWith("file://") ? url.substring("file://".length()) : url, false);
    }

    private Bitmap loadImage(String path, boolean asset) {
        // A null or empty path gives no bitmap, leaving the photo uncut or unframed.
        if (path == null || path.length() == 0) {
            return null;
        }
        try {
            if (!asset) {
                return BitmapFactory.decodeFile(path);
            }
            InputStream in = getContext().getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure to open or decode gives null, treated the same as no image.
            return null;
        }
    }
}
