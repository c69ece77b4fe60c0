/*
 * Listener for a pager-two second-network load run by PagerTwoBdLoadTask. Both a(...) callbacks
 * first quit the task's looper so the worker thread can finish. The two-argument form logs
 * Event_Failed. The one-argument form posts PagerTwoViewAd_BD at once, clears bdClicked and stores
 * the load time. b(...) sets bdClicked.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.util.Log;

import com.duapps.ad.a_2;
import com.duapps.ad.c_2;
import com.duapps.ad.e;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.Calendar;
import java.util.HashMap;

class PagerTwoBdLoadListener implements c_2 {
    final PagerTwoBdLoadTask task;

    PagerTwoBdLoadListener(final PagerTwoBdLoadTask task) {
        this.task = task;
    }

    @Override
    public void a(e baiduNative, a_2 errorCode) {
        // looper is assigned in run() before this listener is attached, so the field is set when
        // this callback runs.
        task.looper.quit();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Value", "Event_Failed");
            FlurryAgent.logEvent("PagerTwoAd_BD", params);
            EventLogger.logEventWithAttributes("PagerTwoAd_BD", params);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void a(e baiduNative) {
        task.looper.quit();
        try {
            Log.i("aaa", "baidu AD load");
            //百度广告加载成功 发送消息
            MessageEventBus messageEventBus = new MessageEventBus();
            messageEventBus.receiveName = "PagerTwoViewAd_BD";
            messageEventBus.type = 0;
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
            task.manager.bdClicked = false;
            // loadBdAdOrShowCache compares this time against its window of 5; a failed load leaves
            // the previous time.
            PrefsUtils.putLong(PrefKeys.pagerTwoBdAdLastTime, Calendar.getInstance().getTimeInMillis());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void b(e baiduNative) {
        task.manager.bdClicked = true;
    }
}
