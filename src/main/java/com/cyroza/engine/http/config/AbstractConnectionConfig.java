package com.cyroza.engine.http.config;

import java.util.HashMap;

abstract class AbstractConnectionConfig implements ConnectionConfig {

    /**
     * Every value is held as a String, so setInt and setBoolean round-trip through String.valueOf
     * and parsing.
     */
    protected final HashMap values = new HashMap();

    public String getString(String key) {
        return (String) values.get(key);
    }

    @Override
    public void setInt(String key, int value) {
        setString(key, String.valueOf(value));
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        setString(key, String.valueOf(value));
    }

    public int getInt(String key, int defaultValue) {
        String value = getString(key);
        // A stored string that is not a decimal int throws NumberFormatException here, not the
        // default.
        return (value != null) ? Integer.valueOf(value).intValue() : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        // Boolean.valueOf yields false for any text other than "true" (case ignored), so a
        // malformed value reads as false.
        return (value != null) ? Boolean.valueOf(value).booleanValue() : defaultValue;
    }

}
