/*
 * Animator callbacks for a custom button press. The button is marked selected when the animation
 * starts, and when it ends a scale-down is posted through AppLockButtonDelayedRunnable to run 10
 * ms later.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.Animator;
import android.os.Handler;

class AppLockButtonAnimatorListener implements Animator.AnimatorListener {
	final AppLockCustomButton button;
	
	AppLockButtonAnimatorListener(AppLockCustomButton button)
	{
		this.button=button;
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
		
		
	}

	@Override
	public void onAnimationEnd(Animator arg0) {

		// new Handler() binds to the calling thread's Looper, so onAnimationEnd must arrive on a
		// looper thread such as the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new AppLockButtonDelayedRunnable(this),10);

	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
		
		
	}

	@Override
	public void onAnimationStart(Animator animator) {
		button.selected = true;
	}
}
