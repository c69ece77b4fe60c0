/*
 * Per-frame resize like AppLockButtonResizeListener, except that the button stays selected on
 * every frame whatever the scale. The text size follows scale times the base textSize, e.g. 1.2 ×
 * 20 gives 24.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.ValueAnimator;

class AppLockButtonScaleListener implements
		ValueAnimator.AnimatorUpdateListener {
	final AppLockCustomButton button;
	
	AppLockButtonScaleListener(AppLockCustomButton button)
	{
		this.button=button;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		
		button.scale = (float)animation.getAnimatedValue();
		button.selected = true;
		
        if (null != button.textPaint)
        {
        	button.textPaint.setTextSize(button.scale*button.textSize);
        }
        button.applyLayout();
	}
	
	
}
