package com.cyroza.engine.log;

import android.content.Context;

import com.cyroza.engine.base.executor.NamedThreadExecutor;
import com.cyroza.engine.log.crash.CrashHandler;
import com.cyroza.engine.log.event.LogEvent;

import java.util.concurrent.Executor;

/**
 * All writes go through one single-thread executor, so they keep call order; sending runs on the
 * sender's own thread.
 */
public final class ReportDispatcher implements LogConfigListener {

    private final ReportSender sender;

    final LogFileWriter storage;

    private final Executor executor;

    public ReportDispatcher(Context context, LogFileWriter storage, ReporterSettings settings) {
        this.sender = new ReportSender(context, storage, settings);
        this.storage = storage;
        //专用于上报，串行执行
        this.executor = new NamedThreadExecutor(1, "logReporterThread-1");
        // The license path is only handed to the crash handler when it is set.
        if (null != settings.getLicensePath()) {
            String licensePath = settings.getLicensePath();
            CrashHandler.getInstance().setFilter(licensePath);
        }

    }

    /**
     * do send logs.
     */
    public final void sendPending() {
        this.sender.send(this);
    }

    public final void reportAction(int action, String param2) {
        this.executor.execute(new ReportActionTask(this, action, param2));
    }

    public final void recordEvent(LogEvent event) {
        this.executor.execute(new RecordEventTask(this, event));
    }

    /**
     * Runs synchronously, unlike recordEvent, which queues the same write.
     */
    public final void saveEvent(LogEvent event) {
        if (event != null) {
            this.storage.appendException(event.serialize());
        }
    }

    /**
     * Despite its name this queues a profile-log write, not a send.
     */
    public final void reportEvent(LogEvent event) {
        this.executor.execute(new SaveEventTask(this, event));
    }

    @Override
    public void applyConfig(LogEvent event) {
        this.reportEvent(event);
    }
}
