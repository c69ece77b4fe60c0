/*
 * Records uncaught exceptions as crash events and then hands each one on to the handler that was
 * the process default before this one. The constructor captures the previous default and installs
 * this handler, so the chain forms as soon as an instance is created. A substring filter set
 * through setFilter limits which stack traces are saved.
 */
package com.cyroza.engine.log.crash;

import android.text.TextUtils;

import com.cyroza.engine.log.LogReporter;
import com.cyroza.engine.log.event.CrashReport;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private String filter = null;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        // The previous default must be read before it is replaced. Otherwise defaultHandler would
        // point at this handler, and the chained call in uncaughtException would call itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance() {
        return CrashHandlerHolder.INSTANCE;
    }

    public final synchronized void setFilter(String filter) {
        // The field ends up equal to the argument in every branch. Passing null removes the
        // filter, so every non-empty stack trace is saved.
        if (this.filter == null || filter == null || !filter.equals(this.filter)) {
            this.filter = filter;
        }
    }

    /**
     * Saves the crash event if no filter is set or the stack trace contains
     * the filter string. After every crash the previous default uncaught
     * exception handler is called.
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        CrashReport c = new CrashReport();
        c.setTime(System.currentTimeMillis());
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        String stackTrace = writer.toString();
        c.setStackTrace(stackTrace);
        if (!TextUtils.isEmpty(stackTrace)
                && (filter == null || stackTrace.contains(filter)))
            LogReporter.saveEvent(c);
        this.defaultHandler.uncaughtException(thread, ex);
    }
}
