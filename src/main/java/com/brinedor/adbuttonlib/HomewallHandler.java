/*
 * Message code 19 triggers the homewall view's refresh timer handling; every other message code is
 * ignored.
 */
package com.brinedor.adbuttonlib;

import android.os.Handler;
import android.os.Message;

class HomewallHandler extends Handler {
	final THomewallView view;
	HomewallHandler(THomewallView view) {
		this.view = view;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 19: view.onRefreshTimer(); break;
		}
	}
}
