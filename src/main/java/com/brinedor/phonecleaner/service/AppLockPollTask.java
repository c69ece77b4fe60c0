/*
 * Polls the service for its foreground package on the timer thread and sends the result to the
 * service's handler.
 */
package com.brinedor.phonecleaner.service;

import java.util.TimerTask;

/**
 * Timer task of AppLockService: reads the foreground app on the timer thread and hands it to the
 * service's handler, which decides on the main thread whether to show the lock.
 */
class AppLockPollTask extends TimerTask {

    final AppLockService service;

    AppLockPollTask(AppLockService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String pkg = service.getForegroundPackage();
        // Sends what 0 with the package, possibly empty or null, as obj; the handler ignores empty
        // values.
        service.handler.obtainMessage(0, pkg).sendToTarget();
    }
}
