/*
 * Forwards invalidation and scheduling requests from a child drawable to the owning
 * AppLockDrawable, so redraws and animation frames are handled as if the owner requested them.
 */
package com.brinedor.phonecleaner.applock;

import android.graphics.drawable.Drawable;

class DrawableCallbackProxy implements Drawable.Callback{
    final AppLockDrawable owner;
    DrawableCallbackProxy(AppLockDrawable appLockDrawable){
        super();
        this.owner = appLockDrawable;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long time) {
        owner.scheduleSelf(runnable, time);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        owner.unscheduleSelf(runnable);
    }
}
