package com.cyroza.engine.log;

import android.content.Context;

import com.cyroza.engine.log.event.LogEvent;

/**
 * Static front for the single ReportDispatcher; every call before init is silently ignored.
 */
public final class LogReporter {

    private static ReportDispatcher instance;

    public LogReporter() {
    }

    /**
     * do send logs.
     */
    public static void sendPending() {
        if (instance != null) {
            instance.sendPending();
        }
    }

    public static void reportAction(int action) {
        if (instance != null) {
            instance.reportAction(action, null);
        }

    }

    public static void reportAction(int action, String path) {
        if (instance != null) {
            instance.reportAction(action, path);
        }

    }

    /**
     * Synchronized so only one dispatcher is built; later calls keep the first instance and their
     * context is ignored.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            ReporterSettings config = LogConfigFactory.create(context).toSettings();
            // The application context is preferred so no shorter-lived context is kept in the
            // static instance.
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                context = appContext;
            }

            LogFileWriter writer = new LogFileWriter(context, config);
            instance = new ReportDispatcher(context, writer, config);
        }

    }

    /**
     * save log event.
     */
    public static void recordEvent(LogEvent event) {
        if (instance != null) {
            instance.reportEvent(event);
        }

    }

    /**
     * Writes to the exception log on the calling thread.
     */
    public static void saveEvent(LogEvent event) {
        if (instance != null) {
            instance.saveEvent(event);
        }

    }

    /**
     * Queues the event for the exception log on the reporter thread.
     */
    public static void reportEvent(LogEvent event) {
        if (instance != null) {
            instance.recordEvent(event);
        }

    }


}
