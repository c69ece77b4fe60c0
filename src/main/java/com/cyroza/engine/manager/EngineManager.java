/*
 * Singleton that runs update checks and signature-library downloads on one background thread named
 * "avl-update" and posts every listener callback through a main-looper Handler. Each request is
 * wrapped in an UpdateRequestTask, which calls back into check(), download() and progress(); a
 * second request is refused with -2 while the thread is alive. The volatile cancelled flag is
 * cleared when a task starts and set by cancel(). It never stops the thread, but it is read before
 * a download is installed and before the final callbacks are posted. Server URLs come from apiUrl,
 * which signs each call with the time and the device ID.
 */
package com.cyroza.engine.manager;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.cyroza.engine.AVLCheckUpdate;
import com.cyroza.engine.AVLUpdateCallback;
import com.cyroza.engine.AVLUpdateCheckCallBack;
import com.cyroza.engine.config.EngineConfig;
import com.cyroza.engine.http.client.ApiClient;
import com.cyroza.engine.security.AVLA;
import com.cyroza.engine.security.facade.SecurityFacade;
import com.cyroza.engine.ui.UiHelper;
import com.cyroza.engine.util.DeviceInfo;
import com.cyroza.engine.util.Md5Util;
import com.cyroza.engine.update.UpdateRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Talks to the engine's update server, one request at a time on a worker thread; callbacks run on
 * the main thread. The server gives "/avl/update/version" ("version=..." and "size=..." lines)
 * and "/avl/update/virus.sig", the signature library of that version.
 */
public final class EngineManager {

    private static final EngineManager INSTANCE = new EngineManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last thread started. It is read and replaced only from start, which runs only
     * inside the synchronized request methods, so two callers cannot both start a thread.
     */
    private Thread worker;
    /**
     * Volatile because cancel() writes it from any thread while the worker reads it without a
     * lock.
     */
    private volatile boolean cancelled;

    private EngineManager() {
    }

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    /** Starts a check; -2 when another request is running, else 0. */
    public synchronized int requestUpdateCheck(UpdateRequest request) {
        return start(new UpdateRequestTask(this, request, false));
    }

    /** Starts an update; -2 when another request is running, else 0. */
    public synchronized int requestUpdate(UpdateRequest request) {
        return start(new UpdateRequestTask(this, request, true));
    }

    public void cancel() {
        cancelled = true;
    }

    private int start(Runnable task) {
        if (worker != null && worker.isAlive()) {
            return -2;
        }
        // Cleared before the new thread starts, so a cancel() aimed at an earlier request does not
        // suppress this one's callbacks.
        cancelled = false;
        worker = new Thread(task, "avl-update");
        worker.start();
        return 0;
    }

    boolean isCancelled() {
        return cancelled;
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Reads the server's version file; null when the server cannot be reached. */
    AVLCheckUpdate check() {
        AVLCheckUpdate result = new AVLCheckUpdate();
        String body;
        try {
            // IOException and runtime failures of the fetch both become null, which
            // UpdateRequestTask treats as a failed update.
            body = ApiClient.fetch(apiUrl("/avl/update/version"));
        } catch (IOException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
        if (body == null) {
            return null;
        }
        String version = null;
        long size = 0;
        // Keys may come in any order and with surrounding spaces; a repeated key keeps its last
        // value. Example: "version=5\nsize=abc" gives version "5" and size 0, because the
        // unparsable size is ignored.
        for (String line : body.split("\n")) {
            line = line.trim();
            if (line.startsWith("version=")) {
                version = line.substring("version=".length()).trim();
            } else if (line.startsWith("size=")) {
                try {
                    size = Long.parseLong(line.substring("size=".length()).trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        String installed = AVLA.getInstance().getSigLibVersion();
        // -1 marks a reply with no version line. Otherwise the versions are compared as strings: 1
        // when the server's version sorts after the installed one, 0 when it does not. Example:
        // server "2" and installed "1" give 1, and equal strings give 0.
        if (version == null) {
            result.virusLib_update = -1;
        } else {
            result.virusLib_update = version.compareTo(installed) > 0 ? 1 : 0;
        }
        result.virusLib_version = version;
        result.virusLib_size = size;
        // Only the library is updated here, so the engine is reported as current at the built-in
        // version.
        result.engine_update = 0;
        result.engine_version = EngineConfig.ENGINE_VERSION;
        return result;
    }

    /** Downloads and installs the library of the given version and size; 1 done, -1 failed. */
    int download(String version, long size, AVLUpdateCallback callback) {
        String body;
        try {
            body = ApiClient.fetch(apiUrl("/avl/update/virus.sig"));
        } catch (IOException e) {
            return -1;
        } catch (RuntimeException e) {
            return -1;
        }
        // Only a complete library of the announced version is installed.
        if (body == null || !body.startsWith("version=" + version)) {
            return -1;
        }
        // 60 marks the body as received. Together with 0 and 20 from UpdateRequestTask and 90
        // below, the listener sees 0, 20, 60 and 90.
        progress(callback, 60);
        File target = AVLA.getInstance().getSigLibFile();
        // The data is written to a ".tmp" file next to the library and then renamed over it, so a
        // failed write leaves no partial file at the library path.
        File temp = new File(target.getPath() + ".tmp");
        target.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            byte[] data = body.getBytes("UTF-8");
            // A size of 0 (missing or unparsable in the version file) skips this check; otherwise
            // the UTF-8 byte count must match exactly. Example: size=1024 and a 1023-byte body
            // return -1 before any file is written.
            if (size > 0 && data.length != size) {
                return -1;
            }
            out = new FileOutputStream(temp);
            out.write(data);
            // The stream is closed and set to null before the rename, so every byte is written out
            // first and the finally block does not close it a second time.
            out.close();
            out = null;
            // A cancel() that arrives before this check throws the download away; one that arrives
            // after it does not undo the install.
            if (cancelled || !temp.renameTo(target)) {
                temp.delete();
                return -1;
            }
        } catch (IOException e) {
            temp.delete();
            return -1;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Runs only after the rename has succeeded, so the refresh reads the newly installed file.
        SecurityFacade.refresh();
        progress(callback, 90);
        return 1;
    }

    /**
     * Posts the percentage to the main thread; a null callback is skipped.
     */
    void progress(final AVLUpdateCallback callback, final int percent) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.UpdateProgress(percent);
                }
            });
        }
    }

    /** The signed URL of an engine server api (path from "/"). */
    public static String apiUrl(String api) {
        Context context = UiHelper.getContext();
        // The timestamp is in whole seconds, and the signature is the MD5 of the path, the
        // timestamp and the Android ID joined together. Example: "/avl/update/version", "100" and
        // "u" are hashed as "/avl/update/version100u". A null model is sent as an empty string.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String uid = DeviceInfo.getAndroidId(context);
        String device = Build.MODEL == null ? "" : Build.MODEL;
        String sign = Md5Util.md5(api + time + uid);
        return ApiClient.buildApiUrl(api, time, uid, device, sign);
    }

    /**
     * Ignores a null callback; the caller posts this to the main thread.
     */
    static void checkCallbackStart(AVLUpdateCheckCallBack callback) {
        if (callback != null) {
            callback.UpdateCheckStart();
        }
    }
}
