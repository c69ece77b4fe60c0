/*
 * Pair of texts chosen by exact language code: only "zh" picks zh, and any other code, null
 * included, picks en.
 */
package com.cyroza.engine.security.lookup;

/**
 * A text in Chinese and English.
 */
public final class LocalizedText {

    public String zh;
    public String en;

    /** The Chinese text for "zh", the English one otherwise. */
    public String forLanguage(String language) {
        return "zh".equals(language) ? zh : en;
    }
}
