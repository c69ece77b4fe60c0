/*
 * Holds one crash event and renders it as a semicolon-separated log line tagged #EXCEPTION. The
 * line carries the time in whole seconds, an encoded message and a compressed, Base64-encoded
 * stack trace. serialize returns that same line.
 */
package com.cyroza.engine.log.event;

import android.util.Base64;

import com.cyroza.engine.util.Compressor;
import com.cyroza.engine.util.FieldEncoder;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReport implements LogEvent {
    private String message;
    private String stackTrace;
    private long time;

    @Override
    public final String serialize() {
        return this.toString();
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setMessage(String msg) {
        this.message = msg;
    }

    /**
     * Renders the full stack trace, causes included, into a string. The effect is the same as
     * calling setStackTrace with a trace built this way.
     */
    public final void setThrowable(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        this.stackTrace = writer.toString();
    }

    public final void setStackTrace(String stack) {
        this.stackTrace = stack;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("#EXCEPTION");
        buffer.append(';');
        // Milliseconds are truncated to whole seconds, e.g. 12345 becomes 12.
        buffer.append(this.time / 1000);
        buffer.append(';');
        buffer.append(FieldEncoder.encode(this.message));
        buffer.append(';');
        String stack = this.stackTrace;
        // A null or empty trace goes to the encoder unchanged. If compression returns null, the
        // field is written as null rather than as uncompressed text.
        if (stack != null && stack.length() != 0) {
            byte[] cm = Compressor.compress(stack.getBytes());
            if (cm == null)
                stack = null;
            else
                stack = Base64.encodeToString(cm, 2/* Base64.NO_WRAP */);
        }
        buffer.append(FieldEncoder.encode(stack));
        return buffer.toString();
    }
}
