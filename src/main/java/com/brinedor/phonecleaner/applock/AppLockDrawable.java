/*
 * Wrapper drawable that hands drawing, alpha, colour filter and opacity to the drawable it wraps,
 * and keeps that drawable's bounds equal to its own.
 */
package com.brinedor.phonecleaner.applock;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawable that draws another one in its bounds; the inner drawable's invalidate and schedule
 * calls are passed on as this drawable's own (DrawableCallbackProxy).
 */
public class AppLockDrawable extends Drawable {

    private final Drawable inner;

    public AppLockDrawable(Drawable inner) {
        this.inner = inner;
        // Without this callback, the inner drawable's own invalidations, for example from an
        // animation, would not redraw the view showing this wrapper.
        inner.setCallback(new DrawableCallbackProxy(this));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        inner.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        inner.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        inner.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        inner.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return inner.getOpacity();
    }
}
