/*
 * Turns the desktop layout's finish event into message code 2 on the service handler, the same
 * code sent when process killing is cancelled.
 */
package com.brinedor.phonecleaner.process;

import android.os.Message;

class DesktopKillListener implements MyDesktopLayout.OnFinishListener {

	final MyAccessibilityService service;

	DesktopKillListener(MyAccessibilityService accessibilityService) {
		this.service = accessibilityService;
	}

	@Override
	public void onFinish() {
		Message temp = Message.obtain();

		temp.what = 2;

		service.handler.sendMessage(temp);
	}
}
