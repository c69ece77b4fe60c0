/*
 * Per-frame callback for one pattern cell's scale animation. It stores the animated value in the
 * cell's scale and invalidates only the box around the cell, so the rest of the pattern is not
 * redrawn. For example, a center of (150, 150) with half sizes of 40 redraws 110..190 on both
 * axes.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.ValueAnimator;

class LockPatternAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	final AppLockPatternView view;
	final AppLockPatternView.PatternCell state;
	final float centerX; final float halfWidth; final float centerY; final float halfHeight;
	
	LockPatternAnimationListener(AppLockPatternView view,AppLockPatternView.PatternCell state, float centerX, float halfWidth, float centerY, float halfHeight)
	{
		this.view=view;
		this.state=state;
		this.centerX=centerX;
		this.halfWidth=halfWidth;
		this.centerY=centerY;
		this.halfHeight=halfHeight;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast needs an animator that produces Float values.
		state.scale = ((Float) animation.getAnimatedValue()).floatValue();
		view.invalidate((int) (centerX - halfWidth),
				(int) (centerY - halfHeight),
				(int) (centerX + halfWidth),
				(int) (centerY + halfHeight));
	}

}
