package com.brinedor.phonecleaner.junkclean;

import android.os.Message;

class CacheScanCallback implements CacheCleanUtils.ScanListener {

    final JunkCleanActivity activity;

    CacheScanCallback(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress() {
        if (!activity.scanFinished) {
            // Caps the progress level so arg1 never exceeds 10 * 7 = 70.
            final int maxLevel = 7;

            // The ready flag lets only one level message be in flight until the wave controller is
            // ready again.
            if (activity.waveController.ready) {
                activity.waveController.setReady(false);
                long totalSize = activity.cacheCleanUtils.getTotalSize();

                Message message = Message.obtain(activity.handler, 2);
                if (totalSize > activity.unitSize) {
                    // unitSize triples after each step, so the level changes at geometrically
                    // growing scanned sizes.
                    int level = activity.countDigitsBase3(activity.unitSize / 1024 / 1024);
                    int multiple;
                    if (level <= maxLevel) {
                        multiple = level;
                    } else {
                        multiple = maxLevel;
                    }
                    message.arg1 = (10 * multiple);

                    activity.unitSize *= 3;
                    message.sendToTarget();
                } else {
                    // Nothing was sent, so readiness is restored for the next tick.
                    activity.waveController.setReady(true);
                }
            }

            Message
                    .obtain(
                            activity.handler, 0)
                    .sendToTarget();
        }
    }

    @Override
    public void onNoChange() {
        // scanFinished ensures the stop is handled only once and silences later progress.
        if (!activity.scanFinished) {
            activity.scanFinished = true;
            Message
                    .obtain(
                            activity.handler, 0)
                    .sendToTarget();
        }
    }

    @Override
    public void onComplete() {
        // Drops pending progress and level messages so none run after the finish message.
        activity.handler.removeCallbacksAndMessages(null);
        Message
                .obtain(
                        activity.handler, 1)
                .sendToTarget();
    }
}
