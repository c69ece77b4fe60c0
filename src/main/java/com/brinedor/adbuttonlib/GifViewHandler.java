/*
 * Redraws the owning TGifView on every message, whatever the message contains.
 */
package com.brinedor.adbuttonlib;

import android.os.Handler;
import android.os.Message;

class GifViewHandler extends Handler {
	final TGifView view;
	GifViewHandler(TGifView view) {
		this.view = view;
	}
	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
	}
	
}
