package com.brinedor.phonecleaner.junkclean;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class JunkCleanHandler extends Handler {

    final JunkCleanActivity activity;

    JunkCleanHandler(JunkCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // What 1 means the scan finished, 0 is a progress tick, and 2 carries a progress level
            // in arg1.
            case 1:

                // The system cache item is added only on API 23+, and only above 20*1024*1024 =
                // 20971520 bytes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    Log.i("SystemCacheItem", "mCacheCleanUtils.hasSystemCachepackages.size() :"+activity.cacheCleanUtils.systemCacheInfos.size());
                    JunkCleanActivity.totalCleanSize = activity.cacheCleanUtils.getDataSize();
                    if (activity.cacheCleanUtils.systemCacheInfos!=null
                        && activity.cacheCleanUtils.systemCacheInfos.size() > 0
                        && JunkCleanActivity.totalCleanSize > 20*1024*1024)
                        {

                            JunkCleanActivity.cacheList = activity.cacheCleanUtils.systemCacheInfos;
                            activity.progressAnimator = new SystemCacheItemView(activity,activity.cacheCleanUtils);
                            // Inserted at index 0 so it appears above the other clean items.
                            activity.cleanItemLayout.addView(activity.progressAnimator.getRootView(), 0);

                        }
                }

                activity.onScanFinished();
                break;
            case 0:

                activity.onScanProgress();
                break;

            case 2:

                activity.updateProgress(msg);
                break;
        }
    }
}
