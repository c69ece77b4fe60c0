/*
 * On each animation frame, copies the animator's current float value into a pattern cell's scale
 * and asks the pattern view to redraw only the rectangle around that cell, so the cell resizes
 * without repainting the whole grid.
 */
package com.brinedor.phonecleaner.applock.views.lockpatterns;

import com.brinedor.phonecleaner.applock.views.AppLockPatternView;
import android.animation.ValueAnimator;

class CellAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   final AppLockPatternView.PatternCell cell;
   final float centerX;
   final float centerY;
   final float halfHeight;
   final float halfWidth;
   final AppLockPatternView patternView;

   CellAnimatorListener(AppLockPatternView view, AppLockPatternView.PatternCell patternCell, float x, float width, float y, float height) {
      this.patternView = view;
      this.cell = patternCell;
      this.centerX = x;
      this.halfWidth = width;
      this.centerY = y;
      this.halfHeight = height;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      // The animator must produce Float values; any other boxed type makes this cast throw.
      this.cell.scale = ((Float)animator.getAnimatedValue()).floatValue();
      // Bounds are truncated to int, so centerX 100.7 and halfWidth 30 give a dirty region from x
      // 70 to 130.
      this.patternView.invalidate((int)(this.centerX - this.halfWidth), (int)(this.centerY - this.halfHeight), (int)(this.centerX + this.halfWidth), (int)(this.centerY + this.halfHeight));
   }
}
