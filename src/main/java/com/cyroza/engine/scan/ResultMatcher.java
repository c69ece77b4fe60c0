/*
 * Looks up a stored AvAppInfo under the item's getKey(). A null map, item or key gives null, as
 * does a missing entry, and the map's values must be AvAppInfo for the cast to work.
 */
package com.cyroza.engine.scan;

import com.cyroza.engine.content.AvAppInfo;

import java.util.Map;

/**
 * Finds the stored verdict of an item (by package name, or path for files).
 */
public final class ResultMatcher {

    private final Map stored;

    public ResultMatcher(Map stored) {
        this.stored = stored;
    }

    public AvAppInfo match(AvAppInfo app) {
        if (stored == null || app == null || app.getKey() == null) {
            return null;
        }
        return (AvAppInfo) stored.get(app.getKey());
    }
}
