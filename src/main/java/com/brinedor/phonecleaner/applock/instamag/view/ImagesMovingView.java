/*
 * Draws the drag feedback while one photo slot is moved onto another. setHighlight starts a drag
 * from a slot and moveTo follows the finger, offsetting a copy of the source rect and looking up
 * the slot under the finger in the list given to setRects. Callers read getSourceRect and
 * getTargetRect to learn which slots to swap. Every touch is forwarded to the listener, which
 * drives moveTo.
 */
package com.brinedor.phonecleaner.applock.instamag.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay shown over the photo slots while one photo is dragged onto another: the dragged slot
 * (source) follows the finger, and the slot under the finger is the target.
 */
public class ImagesMovingView extends View {

    public interface OnMovingTouchListener {
        void onMovingTouch(MotionEvent event);
    }

    /**
     * The candidate drop slots, in this view's coordinates.
     */
    private List<Rect> rects = new ArrayList<Rect>();
    private OnMovingTouchListener listener;
    private Rect sourceRect;
    private Rect targetRect;
    private final Rect movingRect = new Rect();
    private Bitmap movingBitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImagesMovingView(Context context) {
        super(context);
    }

    public ImagesMovingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRects(List<Rect> rects) {
        this.rects = rects;
    }

    public void setOnMovingTouchListener(OnMovingTouchListener listener) {
        this.listener = listener;
    }

    /** Starts a drag from the given slot (null ends it). */
    public void setHighlight(Rect rect, Bitmap bitmap) {
        sourceRect = rect;
        // The target starts as the source, so a drop without any movement lands on the same slot.
        targetRect = rect;
        movingBitmap = bitmap;
        if (rect != null) {
            movingRect.set(rect);
        }
        invalidate();
    }

    public Rect getSourceRect() {
        return sourceRect;
    }

    public Rect getTargetRect() {
        return targetRect;
    }

    /** Moves the dragged slot by (dx, dy) from its start; (x, y) is the finger in this view. */
    public void moveTo(int dx, int dy, int x, int y) {
        if (sourceRect == null) {
            return;
        }
        // Resetting from the source each time makes dx and dy absolute from the start rather than
        // cumulative; two calls with (30, -10) leave the copy 30 right and 10 up.
        movingRect.set(sourceRect);
        movingRect.offset(dx, dy);
        // Stays null when the finger is outside every slot; where slots overlap, the first one in
        // the list wins.
        targetRect = null;
        for (int i = 0; rects != null && i < rects.size(); i++) {
            if (rects.get(i).contains(x, y)) {
                targetRect = rects.get(i);
                break;
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onMovingTouch(event);
        }
        // Returning true claims the whole gesture, so every later event of it reaches the
        // listener.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceRect == null) {
            return;
        }
        // Draw order: the target's yellow outline, then the dragged photo, then a white outline on
        // top.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        if (targetRect != null) {
            paint.setColor(Color.YELLOW);
            canvas.drawRect(targetRect, paint);
        }
        // A recycled bitmap is skipped, since drawing it would throw.
        if (movingBitmap != null && !movingBitmap.isRecycled()) {
            canvas.drawBitmap(movingBitmap, null, movingRect, null);
        }
        paint.setColor(Color.WHITE);
        canvas.drawRect(movingRect, paint);
    }
}
