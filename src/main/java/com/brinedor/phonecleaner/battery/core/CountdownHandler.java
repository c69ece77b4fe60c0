/*
 * Advances the lock screen's progress bar on message code 1, rescheduling itself every 60 seconds
 * until hideDelaySeconds reaches zero.
 */
package com.brinedor.phonecleaner.battery.core;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler
{

	final LockScreenActivity activity;

	CountdownHandler(LockScreenActivity lockscreenactivity)
	{
		super();
		activity = lockscreenactivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		default:
			break;

		case 1:
			// Progress is computed before the decrement. For example, 10 gives 0, 3 gives 70, and
			// 0 gives 100 and sends no further message.
			activity.progressTrickleBar.setProgress((10 - activity.hideDelaySeconds) * 10);
			if(activity.hideDelaySeconds > 0)
			{
				activity.uiHandler.sendEmptyMessageDelayed(1, 60000L);
				activity.hideDelaySeconds--;
			}
			break;
		}
	}
}
