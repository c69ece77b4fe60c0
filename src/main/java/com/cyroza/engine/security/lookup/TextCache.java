/*
 * Concurrent map from key to text that ignores null keys on every call and drops puts with a null
 * value, which ConcurrentHashMap would reject. A later put for the same key replaces the earlier
 * text.
 */
package com.cyroza.engine.security.lookup;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Texts already looked up, by key.
 */
public final class TextCache {

    private final ConcurrentHashMap<String, String> texts = new ConcurrentHashMap<String, String>();

    public boolean contains(String key) {
        return key != null && texts.containsKey(key);
    }

    public String get(String key) {
        return key == null ? null : texts.get(key);
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            texts.put(key, value);
        }
    }
}
