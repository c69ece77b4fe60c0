package com.cyroza.engine.log;

import android.content.Context;

import com.cyroza.engine.base.executor.NamedThreadExecutor;
import com.cyroza.engine.util.DeviceInfo;
import com.cyroza.engine.sdk.SdkInfo;
import com.cyroza.engine.log.event.CrashReport;
import com.cyroza.engine.log.event.ErrorCodes;
import com.cyroza.engine.log.event.ServerStatus;

import java.net.MalformedURLException;
import java.util.concurrent.Executor;

/**
 * Uploads run on their own single thread, apart from the dispatcher's writer thread.
 */
public final class ReportSender {

    private final Executor executor = new NamedThreadExecutor(1, "log-sender-thread");

    Context context;
    LogFileWriter storage;
    private final ReporterSettings settings;
    final String sessionKey;

    public ReportSender(Context context, LogFileWriter storage, ReporterSettings settings) {
        this.context = context;
        this.storage = storage;
        this.settings = settings;
        // Read once; a null key makes every later send do nothing.
        this.sessionKey = this.settings.getDeviceKey();
    }


    /**
     * MalformedURLException maps to code "0202", other exceptions to "0201"; the status stamp
     * becomes the crash report message.
     */
    static void reportException(Exception exception, ServerStatus status) {
        status.setAndroidId((exception instanceof MalformedURLException) ? ErrorCodes.of("3",
                "0202") : ErrorCodes.of("3", "0201"));
        String stamp = status.generateStamp();
        CrashReport report = new CrashReport();
        report.setTime(System.currentTimeMillis());
        report.setThrowable(exception);
        report.setMessage(stamp);
        LogReporter.reportEvent(report);
    }

    /**
     * do send.
     */
    public final void send(LogConfigListener listener) {
        // Nothing is queued without a context, with logging disabled, or with no network.
        if (this.context != null && SdkInfo.isLogEnabled() && DeviceInfo.isNetworkAvailable(this.context)) {
            this.executor.execute(new SendReportTask(this, listener));
        }
    }

}
