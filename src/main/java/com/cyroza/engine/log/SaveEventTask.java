package com.cyroza.engine.log;

import com.cyroza.engine.log.event.LogEvent;

/**
 * Appends the event to the profile log; a null event is dropped.
 */
final class SaveEventTask implements Runnable {

    final ReportDispatcher dispatcher;

    private LogEvent event;

    public SaveEventTask(ReportDispatcher dispatcher, LogEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    /**
     * save log event.
     */
    @Override
    public final void run() {
        if (event != null) {
            dispatcher.storage.appendProfile(event.serialize());
        }
    }
}
