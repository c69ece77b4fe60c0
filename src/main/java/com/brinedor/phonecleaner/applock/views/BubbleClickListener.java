/*
 * Forwards a tap on a bubble to its selection listener, passing the bubble's app info; if no
 * listener is set, the tap is ignored.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

class BubbleClickListener implements View.OnClickListener {
	final BubbleView bubbleView;
	
	BubbleClickListener(BubbleView view)
	{
		this.bubbleView=view;
	}

	@Override
	public void onClick(View view) {
		if (bubbleView.selectListener != null) {
			bubbleView.selectListener.onAppSelected(bubbleView.info);
		}
	}
}
