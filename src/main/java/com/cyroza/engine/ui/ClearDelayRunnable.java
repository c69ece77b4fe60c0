package com.cyroza.engine.ui;

/**
 * Posted 3 seconds after a tap on "Clear All"; sends message 17 so the
 * handler resets the confirmation state.
 */
final class ClearDelayRunnable implements Runnable {

	private final ResultClickListener listener;

	ClearDelayRunnable(ResultClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The reset goes through message 17 so the state change happens in the handler on the main
		// thread.
		this.listener.activity.handler.sendEmptyMessage(17);
	}
}
