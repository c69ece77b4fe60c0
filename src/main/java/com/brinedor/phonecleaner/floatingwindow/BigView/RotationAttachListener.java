/*
 * Ties an animator to a view's window: the animator starts when the view is attached and is
 * cancelled when it is detached. A later attach starts it again.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Runs a view's endless rotation only while the view is in a window, so a closed panel does not
 * keep its animator spinning.
 */
class RotationAttachListener implements View.OnAttachStateChangeListener {
	final ObjectAnimator rotationAnimator;

	RotationAttachListener(ObjectAnimator rotationAnimator) {
		this.rotationAnimator = rotationAnimator;
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		// The isStarted check keeps a second attach event from restarting a spin that is already
		// running.
		if (!rotationAnimator.isStarted()) {
			rotationAnimator.start();
		}
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		// Cancelling leaves the animator not started, so the next attach passes the check above
		// and starts it afresh.
		rotationAnimator.cancel();
	}
}
