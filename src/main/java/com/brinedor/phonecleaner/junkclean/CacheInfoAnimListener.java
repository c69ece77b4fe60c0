/*
 * Runs when each per-item cache animation ends and updates the shared cleaning progress. It adds
 * the item's size to the static running total and shows a done/total counter in place of the cover
 * icon. When the accessibility service's queue is empty, it replaces the running total with the
 * activity's overall clean size and fires the layout's finish callback.
 */
package com.brinedor.phonecleaner.junkclean;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.phonecleaner.model.SystemCacheInfo;
import com.brinedor.phonecleaner.process.MyAccessibilityService;

class CacheInfoAnimListener implements Animation.AnimationListener {
    final MyCacheDesktopLayout layout;
    final SystemCacheInfo cacheInfo;

    CacheInfoAnimListener(MyCacheDesktopLayout mycachedesktoplayout, SystemCacheInfo systemcacheinfo) {
        layout = mycachedesktoplayout;
        cacheInfo = systemcacheinfo;
    }

    public void onAnimationEnd(Animation animation) {
        if (cacheInfo != null)
            MyCacheDesktopLayout.totalCount += cacheInfo.systemcachesize;
        // The cleaned count is the activity's full list minus what the service still has queued,
        // so 10 queued with 3 remaining shows 7/10.
        layout.cleanedCount = JunkCleanActivity.cacheList.size() - MyAccessibilityService.cacheList.size();
        layout.progressText.setText((new StringBuilder()).append(layout.cleanedCount).append("/").append(JunkCleanActivity.cacheList.size()).toString());
        layout.progressText.setVisibility(View.VISIBLE);
        layout.coverIcon.setVisibility(View.INVISIBLE);
        if (MyAccessibilityService.cacheList != null && MyAccessibilityService.cacheList.size() == 0) {
            // This overwrites the per-item sum so the final figure always equals
            // JunkCleanActivity.totalCleanSize.
            MyCacheDesktopLayout.totalCount = JunkCleanActivity.totalCleanSize;
            layout.progressText.setText((new StringBuilder()).append(JunkCleanActivity.cacheList.size()).append("/").append(JunkCleanActivity.cacheList.size()).toString());
            layout.coverIcon.setVisibility(View.INVISIBLE);
            if (layout.callback != null)
                layout.callback.onFinished();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
