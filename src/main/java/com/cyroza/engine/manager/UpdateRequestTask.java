/*
 * Runnable run on EngineManager's worker thread that performs one check or one update and reports
 * through the callbacks of its UpdateRequest, each posted to the main thread through the manager.
 * A check posts a start, runs check() and posts the result. An update posts a start and progress,
 * runs check(), downloads only when a newer library is announced, and posts a result code.
 */
package com.cyroza.engine.manager;

import com.cyroza.engine.AVLCheckUpdate;
import com.cyroza.engine.AVLUpdateCallback;
import com.cyroza.engine.AVLUpdateCheckCallBack;
import com.cyroza.engine.update.UpdateRequest;

/**
 * Runs one check or update request on the update thread.
 */
final class UpdateRequestTask implements Runnable {

    private final EngineManager manager;
    private final UpdateRequest request;
    private final boolean update;

    UpdateRequestTask(EngineManager manager, UpdateRequest request, boolean update) {
        this.manager = manager;
        this.request = request;
        this.update = update;
    }

    @Override
    public void run() {
        if (update) {
            runUpdate(request.getUpdateCallback());
        } else {
            runCheck(request.getCheckCallback());
        }
    }

    private void runCheck(final AVLUpdateCheckCallBack callback) {
        // The start is queued before the network call, so the listener sees UpdateCheckStart
        // before UpdateCheckEnd.
        manager.post(new Runnable() {
            @Override
            public void run() {
                EngineManager.checkCallbackStart(callback);
            }
        });
        final AVLCheckUpdate result = manager.check();
        // After cancel() no end callback is posted, though the start was already sent. A null
        // result means the server could not be reached.
        if (callback != null && !manager.isCancelled()) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callback.UpdateCheckEnd(result);
                }
            });
        }
    }

    private void runUpdate(final AVLUpdateCallback callback) {
        if (callback != null) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callback.UpdateStart();
                }
            });
        }
        manager.progress(callback, 0);
        AVLCheckUpdate check = manager.check();
        final int result;
        // Result codes: -1 when the server is unreachable or names no version, 0 when the library
        // is already current, otherwise the 1 or -1 from download().
        if (check == null || check.virusLib_update < 0) {
            result = -1;
        } else if (check.virusLib_update == 0) {
            result = 0;
        } else {
            manager.progress(callback, 20);
            result = manager.download(check.virusLib_version, check.virusLib_size, callback);
        }
        // As with a check, a cancelled update gets UpdateStart and progress but no UpdateEnd.
        if (callback != null && !manager.isCancelled()) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callback.UpdateEnd(result);
                }
            });
        }
    }
}
