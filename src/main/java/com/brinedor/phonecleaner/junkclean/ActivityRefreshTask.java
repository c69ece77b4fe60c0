package com.brinedor.phonecleaner.junkclean;

class ActivityRefreshTask implements Runnable {

    final JunkCleanActivity activity;

    ActivityRefreshTask(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Collapses the activity's scroll when run.
        activity.collapseScroll();
    }
}
