package com.brinedor.phonecleaner.applock.views;

class ViewUpdateRunnable implements Runnable {
    final AppLockNumberTotalView.NumberTotalCallback callback;

    ViewUpdateRunnable(AppLockNumberTotalView.NumberTotalCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.totalView.numberView.refresh(true);
    }
}
