/*
 * Reacts to an animator on the desktop overlay: at start it fades uitLayout, cleanDisText and
 * killProgressText from opaque to transparent over 500 ms, and at end it invokes the layout's
 * finish callback if one is set.
 */
package com.brinedor.phonecleaner.process;

import android.animation.Animator;

class DesktopAnimatorListener implements Animator.AnimatorListener {

	final MyDesktopLayout layout;

	DesktopAnimatorListener(MyDesktopLayout myDesktopLayout) {
		this.layout = myDesktopLayout;
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		// animation start, hide and fade those elements

		layout.fadeView(layout.uitLayout, 500, 1f, 0f);
		layout.fadeView(layout.cleanDisText, 500, 1f, 0f);
		layout.fadeView(layout.killProgressText, 500, 1f, 0f);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {

	}

	@Override
	public void onAnimationEnd(Animator arg0) {

		// after animation finish, do callback
		if (layout.callback != null) {
			layout.callback.onFinish();
		}
	}

	@Override
	public void onAnimationCancel(Animator arg0) {

	}

}
