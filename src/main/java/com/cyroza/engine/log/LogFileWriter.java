package com.cyroza.engine.log;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.cyroza.engine.base.codec.DataCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LogFileWriter {

    /**
     * the context
     */
    private final Context context;

    /**
     * the reporter settings
     */
    private final ReporterSettings settings;

    /**
     * the exception log tag
     */
    private final String exceptionTag;

    /**
     * the profile log tag
     */
    private final String profileTag;

    /**
     * the log directory
     */
    private final String logDir;

    /**
     * the process name
     */
    private final String processName;

    /**
     * the exception log lock
     */
    private final Object exceptionLock = new Object();

    /**
     * the profile log lock
     */
    private final Object profileLock = new Object();

    /**
     * the exception log path
     */
    private String exceptionLogPath;

    /**
     * the profile log path
     */
    private String profileLogPath;

    /**
     * the device info
     */
    private final String deviceInfo;

    /**
     * constructor
     *
     * @param context  the context
     * @param settings the reporter settings
     */
    public LogFileWriter(final Context context,
                         final ReporterSettings settings) {
        this.context = context;
        this.settings = settings;
        // The getter names do not match what they return here: getLogDirPath yields the exception
        // tag, getFilesDirPath the profile tag and getProductId the log directory.
        this.exceptionTag = settings.getLogDirPath();
        this.profileTag = settings.getFilesDirPath();
        this.logDir = settings.getProductId();
        this.processName = getProcessName(context);
        // Both paths depend on logDir and processName, so they must be built after those fields
        // are set.
        this.exceptionLogPath = buildLogPath(exceptionTag);
        this.profileLogPath = buildLogPath(profileTag);
        // getLogDir returns device info text, which is sent as the header passed to every upload.
        this.deviceInfo = this.settings.getLogDir(this.context);
    }

    /**
     * obtain process name
     *
     * @param context the context
     * @return process name
     */
    private static String getProcessName(final Context context) {

        String packageName = context.getPackageName();
        int currentPid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = manager
                    .getRunningAppProcesses();

            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
                    // Multi-process apps get names like "pkg:remote", so matching the pid keeps
                    // each process writing its own files.
                    if (info != null && info.pid == currentPid) {
                        packageName = info.processName;
                        break;
                    }
                }
            }
        }

        return packageName;
    }

    /**
     * the next log file name
     *
     * @param dir  log file directory
     * @param name log file name
     * @return the file name
     */
    private static String nextLogFileName(final String dir,
                                          final String name) {

        final int limitBytes = 50 * 1024; // 50k
        String logName = name;
        String dateName;
        int maxIndex = 0;

        File logFile = new File(dir, name);
        if (!logFile.exists() || logFile.length() < (limitBytes)) {
            return logName;
        }

        // Without an underscore there is no numbering scheme, so the oversized file keeps growing.
        int dateStartIndex = name.lastIndexOf("_");
        if (dateStartIndex == -1) {
            return logName;
        }
        dateName = name.substring(0, dateStartIndex + 1);
        // For "app_PROFILE_AVL_LOG_.log" the suffix is empty, the parse fails and maxIndex stays
        // 0, so the next name is "app_PROFILE_AVL_LOG_0.log"; for "..._3.log" it becomes 4.
        String maxIndexString = name.substring(dateStartIndex + 1,
                name.lastIndexOf("."));
        try {
            maxIndex = Integer.parseInt(maxIndexString) + 1;
        } catch (NumberFormatException ignored) {
        }

        // Stops only once a free or under-limit file is found.
        while (true) {
            logName = dateName + maxIndex + ".log";
            logFile = new File(dir, logName);
            if (!logFile.exists() || logFile.length() < (limitBytes)) {
                return logName;
            }
            ++maxIndex;
        }
    }

    /**
     * collect the log files
     *
     * @param dir the parent log file directory
     * @param flag flag for filter: bit 1 selects exception logs, bit 2 selects all other logs
     * @return the log files
     */
    private ArrayList collectLogFiles(final File dir,
                                      final int flag) {

        boolean hasCol = ((flag & 1) != 0);
        boolean hasPro = ((flag & 2) != 0);
        ArrayList logFiles = new ArrayList();

        File files[] = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    logFiles.addAll(collectLogFiles(file, flag));
                } else {
                    String path = file.getAbsolutePath();
                    if (hasCol && path.contains(exceptionTag)) {
                        logFiles.add(path);
                    }
                    if (hasPro && !path.contains(exceptionTag)) {
                        logFiles.add(path);
                    }
                }
            }
        }

        return logFiles;
    }

    /**
     * build the log file header
     *
     * @return the log file header
     */
    private String buildHeader() {
        // Same text is written as the first line of every new log file.
        return settings.getFilesDir(context);
    }

    /**
     * judge if the log file exist
     *
     * @param filePath the log file path
     * @return true if the log file exist
     */
    private static boolean fileExists(final String filePath) {
        return new File(filePath).exists();
    }

    /**
     * judge if the log file is oversize
     *
     * @param filePath the log file path
     * @return true is the log file is oversize
     */
    private static boolean isOversized(final String filePath) {
        // Uses the same 50 KB limit as nextLogFileName; a missing file has length 0, so it is
        // never oversized.
        return new File(filePath).length() >= (50 * 1024);
    }

    /**
     * build the log file path
     *
     * @param logTag the log file tag
     * @return the log file path
     */
    private String buildLogPath(final String logTag) {

        String dir = logDir;
        File logDirFd = new File(dir);
        if (!logDirFd.exists()) {
            logDirFd.mkdirs();
        }
        // An empty tag falls back to the profile tag.
        String tag = TextUtils.isEmpty(logTag) ? profileTag : logTag;
        String logName = nextLogFileName(
                dir,
                (processName.replaceAll("[.:]", "_") + "_" + tag + "_.log"));
        return dir + File.separator + logName;
    }

    /**
     * upload the log file
     *
     * @param deviceKey the upload address
     * @param logFile   the log file
     * @return the server response
     */
    public final String uploadFile(final String deviceKey, final File logFile) throws IOException {

        String result;
        // The lock is chosen from the file name, which carries the exception tag.
        if (logFile.getName().contains(exceptionTag)) {
            synchronized (exceptionLock) {
                // Holding the writer's lock keeps appends off the file while it is read and
                // possibly deleted.
                result = LogUploader.upload(deviceKey, logFile, deviceInfo);
            }
        }
        // is profile log
        else {
            synchronized (profileLock) {
                result = LogUploader.upload(deviceKey, logFile, deviceInfo);
            }
        }

        return result;
    }

    /**
     * obtain the log files
     *
     * @return the log files
     */
    public final ArrayList getLogFiles() {
        return collectLogFiles(new File(logDir), 3);
    }

    /**
     * write the exception message
     *
     * @param message the exception message
     */
    public final void appendException(final String message) {

        // Empty or null messages write nothing.
        if (!TextUtils.isEmpty(message)) {

            // Rotation happens before taking the lock, so the path may change between two
            // concurrent callers.
            if (isOversized(this.exceptionLogPath)) {
                File file = new File(this.exceptionLogPath);
                String parentDir = file.getParent();
                String nextFileName = nextLogFileName(parentDir, file.getName());
                this.exceptionLogPath = parentDir + File.separator + nextFileName;
            }

            synchronized (exceptionLock) {

                final byte[] bytes;
                final FileOutputStream fos;
                try {
                    // Only a new file gets the wrapped header block; later appends are encoded
                    // messages alone.
                    if (!fileExists(exceptionLogPath)) {
                        String header = buildHeader();
                        bytes = DataCodec.wrap(DataCodec.encode(new StringBuffer(header).append("\n").append(message).append("\n").toString()));
                    } else {
                        bytes = DataCodec.encode(new StringBuffer(message).append("\n").toString());
                    }
                    fos = new FileOutputStream(this.exceptionLogPath, true);
                    fos.write(bytes);
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * write the profile message
     *
     * @param message the profile message
     */
    public final void appendProfile(final String message) {

        if (!TextUtils.isEmpty(message)) {

            // Rotation mirrors appendException, using the profile path and lock.
            if (isOversized(this.profileLogPath)) {
                File file = new File(this.profileLogPath);
                String parentDir = file.getParent();
                String nextFileName = nextLogFileName(parentDir, file.getName());
                this.profileLogPath = parentDir + File.separator + nextFileName;
            }

            synchronized (profileLock) {

                final byte[] bytes;
                final FileOutputStream fos;
                try {
                    if (!fileExists(profileLogPath)) {
                        String header = buildHeader();
                        bytes = DataCodec.wrap(DataCodec.encode(new StringBuffer(header).append("\n").append(message).append("\n").toString()));
                    } else {
                        bytes = DataCodec.encode(new StringBuffer(message).append("\n").toString());
                    }
                    fos = new FileOutputStream(this.profileLogPath, true);
                    fos.write(bytes);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
