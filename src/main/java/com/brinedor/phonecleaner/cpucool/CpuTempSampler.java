/*
 * Background thread that turns a battery temperature into the displayed CPU temperature. It
 * samples CPU load over one second and raises the offset when load is high. A new value is stored
 * in preferences only if the last stored one is over 90 seconds old, otherwise the stored value is
 * shown. It then clears cpuTempScanned, posts a type 7 event and sends message 1 to the activity's
 * handler.
 */
package com.brinedor.phonecleaner.cpucool;

import android.os.Message;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

class CpuTempSampler extends Thread {
	final CpuCoolActivity activity;
	final float baseTemp;

	CpuTempSampler(CpuCoolActivity activity, float initTemp) {
		this.activity = activity;
		this.baseTemp = initTemp;
	}

	@Override
	public void run() {
		super.run();
		int total = 0;

		do {
			try {
				long[] startInfo = CommonUtils.getCpuTimes();
				Thread.sleep(1000);
				long[] lastInfo = CommonUtils.getCpuTimes();
				total = 0;
				if (startInfo != null && startInfo.length > 0 && lastInfo != null
						&& lastInfo.length > 0) {
					// E.g. start {800, 1000} and last {850, 1100} give (250 - 200) * 100 / 100 =
					// 50 percent; no change in index 1 or missing data gives 0, and results above
					// 100 are sampled again.
					long total1 = startInfo[1] - startInfo[0];
					long total2 = lastInfo[1] - lastInfo[0];
					if (lastInfo[1] - startInfo[1] > 0) {
						total = (int) (100 * (total2 - total1) / (lastInfo[1] - startInfo[1]));
					}
				}
			} catch (InterruptedException e) {
				total = 0;
				e.printStackTrace();
			}
		} while (total > 100);
		if (total > 40) {
			// Integer division: load 63 gives an offset of 12; at 40 or below the current offset
			// stays.
			activity.tempOffset = total / 5;
		}
		// Truncates to two decimals, e.g. 31.5 + 12 = 43.5.
		activity.cpuTemp = (int) (100 * (baseTemp + activity.tempOffset)) / 100.0f;
		activity.cpuTempScanned = false;
		long lasttime = PrefsUtils.getLong(
				PrefKeys.lastCpuTempTime, 0);
		long delta = (System.currentTimeMillis() - lasttime) / 1000;
		if (delta > 90) {
			PrefsUtils.putInt(
					PrefKeys.lastCoolCpuTempTime, 0);
			PrefsUtils.putString(
					PrefKeys.lastCpuTemp, activity.cpuTemp+"");
			PrefsUtils.putLong(
					PrefKeys.lastCpuTempTime, System.currentTimeMillis());
		} else {
			activity.cpuTemp = Float.parseFloat(PrefsUtils.getString(
					PrefKeys.lastCpuTemp, "40.0"));
		}

		MessageEventBus encodeProgress = new MessageEventBus();
		encodeProgress.receiveName = "cpu_cool_temp";
		encodeProgress.type = 7;
		encodeProgress.scanovercputemp = activity.cpuTemp;
		EventBus.getDefault().post(encodeProgress);

		Message message = Message.obtain();
		message.what = 1;
		activity.uiHandler.sendMessage(message);

	}
}
