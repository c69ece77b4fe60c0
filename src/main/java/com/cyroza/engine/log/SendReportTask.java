package com.cyroza.engine.log;

import com.cyroza.engine.util.DeviceInfo;
import com.cyroza.engine.sdk.SdkInfo;
import com.cyroza.engine.log.event.ErrorCodes;
import com.cyroza.engine.log.event.ServerStatus;
import com.cyroza.engine.log.error.ReportException;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

final class SendReportTask implements Runnable {

    final ReportSender sender;

    private LogConfigListener callback;

    public SendReportTask(ReportSender sender, LogConfigListener callback) {
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // No session key or no log files means no upload and no status callback.
        if (this.sender.sessionKey != null) {
            ArrayList logs = this.sender.storage.getLogFiles();
            if (logs != null && logs.size() != 0) {
                ServerStatus status = new ServerStatus();
                status.setTimestamp(System.currentTimeMillis());
                status.setImei(SdkInfo.getImei());
                String id = DeviceInfo.getAndroidId(this.sender.context);
                status.setAndroidId(id);
                status.setStatus(16);
                status.setExtra(this.sender.sessionKey);
                // Replaces the Android id set just above; error paths below overwrite this field
                // again.
                status.setAndroidId("00000");
                long start = System.currentTimeMillis();

                for (int i = 0; i < logs.size(); ++i) {
                    String logPath = ((String) logs.get(i)).toString();
                    File file = new File(logPath);
                    // Files of 100 bytes or less are skipped and never uploaded.
                    if (file.exists() && file.length() > 100L) {
                        String response;
                        try {
                            response = this.sender.storage.uploadFile(this.sender.sessionKey, file);
                            // A null response counts as success; any non-null response not
                            // starting with "static=0" is recorded as error "0301".
                            if (response != null && !response.startsWith("static=0")) {
                                status.setAndroidId(ErrorCodes.of("3", "0301"));
                                status.setPackageHash("response value is not static=0.value=" + response);
                            }
                        } catch (ReportException e) {
                            status.setAndroidId(e.getCode());
                            status.setPackageHash(e.getMessage());
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            ReportSender.reportException(e, status);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ReportSender.reportException(e, status);
                        }
                    }
                }

                // Elapsed time covers the whole loop, including skipped and failed files.
                status.setElapsed(System.currentTimeMillis() - start);
                if (this.callback != null) {
                    this.callback.applyConfig(status);
                }

            }
        }
    }
}
