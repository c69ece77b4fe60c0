package com.cyroza.engine.log;

import com.cyroza.engine.log.event.LogEvent;

/**
 * Appends the event to the exception log; a null event is dropped.
 */
final class RecordEventTask implements Runnable {

    final ReportDispatcher dispatcher;

    private LogEvent event;

    public RecordEventTask(ReportDispatcher dispatcher, LogEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        if (event != null) {
            dispatcher.storage.appendException(event.serialize());
        }
    }
}
