/*
 * Runnable that triggers the homewall view's refresh when executed.
 */
package com.brinedor.adbuttonlib;

class HomewallRefreshTask implements Runnable {
	final THomewallView view;
	HomewallRefreshTask(THomewallView view) {
		this.view = view;
	}
	@Override
	public void run() {
		view.refresh();
	}
}
