/*
 * Per-frame handler for a button resize animation. It copies the animated value into the button's
 * scale, keeps the button selected until scale is exactly 1, rescales the text paint from the base
 * textSize and lays the button out again.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.ValueAnimator;

class AppLockButtonResizeListener implements
		ValueAnimator.AnimatorUpdateListener {
	final AppLockCustomButton button;
	
	AppLockButtonResizeListener(AppLockCustomButton button)
	{
		this.button=button;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast needs the animator to produce Float values, for example from
		// ValueAnimator.ofFloat.
		button.scale = (float)animation.getAnimatedValue();
		// This is an exact float comparison, so the animation has to end on exactly 1 for
		// selection to clear.
		if (button.scale == 1) {
			button.selected = false;
		}else{
			button.selected = true;
		}
		
        if (null != button.textPaint)
        {
        	button.textPaint.setTextSize(button.scale*button.textSize);
        }
        button.applyLayout();
	}
	
	
}
