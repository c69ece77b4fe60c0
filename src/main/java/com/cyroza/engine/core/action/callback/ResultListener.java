/*
 * Called by AppActionManager with the item that was acted on, after its database rows have been
 * updated.
 */
package com.cyroza.engine.core.action.callback;

import com.cyroza.engine.content.AvAppInfo;

/**
 * Told when an action on a scan result (delete, ignore) is done.
 */
public interface ResultListener {

    void onResult(AvAppInfo app);
}
