/*
 * A plain holder with no logic: a callback that was never set reads back as null, so whatever
 * completes the request has to check before calling it.
 */
package com.cyroza.engine.update;

import com.cyroza.engine.AVLUpdateCallback;
import com.cyroza.engine.AVLUpdateCheckCallBack;

/**
 * One request to the update server, with the callbacks that receive its outcome.
 */
public final class UpdateRequest {

    /**
     * The two callbacks are independent; setting one leaves the other as it was.
     */
    private AVLUpdateCheckCallBack checkCallback;
    private AVLUpdateCallback updateCallback;

    public void setCheckCallback(AVLUpdateCheckCallBack callback) {
        this.checkCallback = callback;
    }

    public AVLUpdateCheckCallBack getCheckCallback() {
        return checkCallback;
    }

    public void setUpdateCallback(AVLUpdateCallback callback) {
        this.updateCallback = callback;
    }

    public AVLUpdateCallback getUpdateCallback() {
        return updateCallback;
    }
}
