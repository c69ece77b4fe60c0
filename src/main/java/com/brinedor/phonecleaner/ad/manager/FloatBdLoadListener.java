/*
 * Listener for a second-network load run by FloatBdLoadTask. Both a(...) callbacks first quit the
 * task's looper so the worker thread can end. The two-argument form then logs Event_Failed. The
 * one-argument form queues what 2 on the manager's handler, clears bdClicked and stores the load
 * time. b(...) sets bdClicked.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Message;
import android.util.Log;

import com.duapps.ad.a_2;
import com.duapps.ad.c_2;
import com.duapps.ad.e;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.Calendar;
import java.util.HashMap;

class FloatBdLoadListener implements c_2 {
    final FloatBdLoadTask task;

    FloatBdLoadListener(final FloatBdLoadTask task) {
        this.task = task;
    }

    @Override
    public void a(e baiduNative, a_2 errorCode) {
        // The task assigns looper before attaching this listener, so the field is set by the time
        // any callback can run here.
        task.looper.quit();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Value", "Event_Failed");
            FlurryAgent.logEvent("FloatAd_BD", params);
            EventLogger.logEventWithAttributes("FloatAd_BD", params);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void a(e baiduNative) {
        task.looper.quit();
        try {
            Log.i("aaa", "baidu AD load");
            //百度广告加载成功 延迟3秒通知UI更新
            Message msg = Message.obtain();
            msg.what = 2;
            // The same 3000 ms delay as the cached path; FloatAdHandler turns what 2 into the
            // FloatViewAd_BD post on the main thread.
            task.manager.handler.sendMessageDelayed(msg, 3000);
            task.manager.bdClicked = false;
            // loadBdAdOrShowCache measures the cache window from this time; a failed load leaves
            // the previous time in place.
            PrefsUtils.putLong(PrefKeys.floatBdAdLastTime, Calendar.getInstance().getTimeInMillis());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void b(e baiduNative) {
        task.manager.bdClicked = true;
    }
}
