/*
 * An animator listener that drives one pattern cell's scale. On each frame it copies the animated
 * value into the cell. It then invalidates only the rectangle around the cell's center, not the
 * whole pattern view.
 */
package com.brinedor.phonecleaner.applock.views;

class PatternInvalidateListener
        implements android.animation.ValueAnimator.AnimatorUpdateListener
{
    final float centerX;
    final float centerY;
    final float radiusX;

    final float radiusY;
    final AppLockPatternView.PatternCell point;
    final AppLockPatternView view;

    PatternInvalidateListener(AppLockPatternView patternView, AppLockPatternView.PatternCell cell, float centerX1, float radiusX1, float centerY1, float radiusY1)
  {
    this.view = patternView;
    this.point = cell;
    this.centerX = centerX1;
    this.radiusX = radiusX1;
    this.centerY = centerY1;
    this.radiusY = radiusY1;
  }

    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator paramac)
  {
    // The animated value is cast to Float; anything else throws ClassCastException.
    this.point.scale = (((Float)paramac.getAnimatedValue()));
    // With center (100, 200) and both radii 30, the redrawn rectangle is left 70, top 170, right
    // 130 and bottom 230. The int casts drop fractional edges.
    this.view.invalidate((int)(this.centerX - this.radiusX), (int)(this.centerY - this.radiusY), (int)(this.centerX + this.radiusX), (int)(this.centerY + this.radiusY));
  }
}
