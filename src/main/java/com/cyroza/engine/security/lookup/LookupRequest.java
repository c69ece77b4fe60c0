/*
 * Mutable bundle of a query key, a target View, a Handler and a language, tied to a LookupManager
 * that is fixed at construction; only the manager field is final.
 */
package com.cyroza.engine.security.lookup;

import android.os.Handler;
import android.view.View;

/**
 * One lookup: the key, the language wanted and the handler the answer is posted to.
 */
public final class LookupRequest {

    final LookupManager manager;
    public String query;
    public View view;
    public Handler handler;
    public String language;

    public LookupRequest(LookupManager manager) {
        this.manager = manager;
    }
}
