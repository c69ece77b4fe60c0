/*
 * Reports a successful verification to the AppLockNumberTotalView's listener. The listener is read
 * when the task runs, so if none is set at that moment the result is dropped.
 */
package com.brinedor.phonecleaner.applock.views;

/**
 * Posted after a correct code so the last indicator shows before the verify callback runs.
 */
class ViewUpdateRunnable implements Runnable {
    final AppLockNumberTotalView totalView;

    ViewUpdateRunnable(AppLockNumberTotalView totalView) {
        this.totalView = totalView;
    }

    public void run() {
        if (this.totalView.listener != null) {
            this.totalView.listener.onVerifyResult(true);
        }
    }
}
