package com.cyroza.engine.security.lookup;

import android.view.View;

/**
 * A one-shot {@link Runnable} that, when posted to a handler, passes the
 * resolved text to {@link ResultCallback#onResult(String)}.
 */
public final class LookupRunnable implements Runnable {

    /**
     * The view is stored but never read; run only uses the query and the callback.
     */
    private View view;
    private String query;
    private ResultCallback callback;

    public LookupRunnable(View view, String query, ResultCallback callback) {
        this.view = view;
        this.query = query;
        this.callback = callback;
    }

    /** Hands the text to the callback. */
    @Override
    public final void run() {
        // The callback runs on whichever thread owns the handler this was posted to, and the query
        // may be null.
        callback.onResult(query);
    }
}
