package com.brinedor.phonecleaner.applock.instamag.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The photo inside one mask slot: it fills the slot (centre crop) and can be panned with a finger
 * while scrolling is enabled. Its touches also go to the drag overlay's listener.
 */
public class MaskScrollImageViewTouch extends ImageView {

    private boolean scrollEnabled = true;
    private ImagesMovingView.OnMovingTouchListener movingTouchListener;
    private final Matrix imageMatrix = new Matrix();
    private float lastX;
    private float lastY;
    private float transX;
    private float transY;

    public MaskScrollImageViewTouch(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setMovingTouchListener(ImagesMovingView.OnMovingTouchListener listener) {
        movingTouchListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        transX = 0;
        transY = 0;
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private float baseScale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return 1f;
        }
        return Math.max((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
    }

    private void updateMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float s = baseScale();
        float extraX = Math.max(0, d.getIntrinsicWidth() * s - getWidth()) / 2f;
        float extraY = Math.max(0, d.getIntrinsicHeight() * s - getHeight()) / 2f;
        transX = Math.max(-extraX, Math.min(extraX, transX));
        transY = Math.max(-extraY, Math.min(extraY, transY));
        imageMatrix.reset();
        imageMatrix.setScale(s, s);
        imageMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2f + transX,
                (getHeight() - d.getIntrinsicHeight() * s) / 2f + transY);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (movingTouchListener != null) {
            movingTouchListener.onMovingTouch(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollEnabled) {
                    transX += event.getX() - lastX;
                    transY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                    updateMatrix();
                }
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}
