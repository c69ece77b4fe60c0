/*
 * Lenient readers for org.json objects that return the given default instead of throwing. Each
 * getter needs a non-null object, a non-empty key and a present key. Conversion errors are caught,
 * printed if printErrors allows, and answered with the default; the primitive variants box their
 * default and unbox the result of the boxed ones.
 */
package com.brinedor.phonecleaner.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.TextUtils;

public class JsonDefaults {
    /**
     * Global switch shared by every method here; false silences stack traces for conversion
     * failures.
     */
    public static boolean printErrors = true;

    public static Integer optInteger(JSONObject json, String key, Integer defaultValue) {
        // getInt coerces numbers and numeric strings, so "12" gives 12 and 3.9 gives 3, while
        // "abc" throws and leaves the default.
        if(json != null && !TextUtils.isEmpty(key) && json.has(key)) {
            try {
                defaultValue = json.getInt(key);
            } catch (JSONException e) {
                if(printErrors) {
                    e.printStackTrace();
                }
            }
        }

        return defaultValue;
    }

    public static int optInt(JSONObject json, String key, int defaultValue) {
        // The boxed default is never null here, so unboxing the result cannot fail.
        return optInteger(json, key, Integer.valueOf(defaultValue)).intValue();
    }

    public static Double optDouble(JSONObject json, String key, Double defaultValue) {
        if(json != null && !TextUtils.isEmpty(key) && json.has(key)) {
            try {
                defaultValue = json.getDouble(key);
            } catch (JSONException e) {
                if(printErrors) {
                    e.printStackTrace();
                }
            }
        }

        return defaultValue;
    }

    public static double optDoubleValue(JSONObject json, String key, double defaultValue) {
        return optDouble(json, key, Double.valueOf(defaultValue)).doubleValue();
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        if(json != null && !TextUtils.isEmpty(key) && json.has(key)) {
            try {
                // getString converts non-string values to text, so the number 5 comes back as "5".
                defaultValue = json.getString(key);
            } catch (JSONException e) {
                if(printErrors) {
                    e.printStackTrace();
                }
            }
        }

        return defaultValue;
    }

    public static JSONObject optJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        if(json != null && !TextUtils.isEmpty(key) && json.has(key)) {
            try {
                // Returns the mapped value only when it is a JSONObject; any other type throws and
                // the default is returned.
                return json.getJSONObject(key);
            } catch (JSONException e) {
                if(printErrors) {
                    e.printStackTrace();
                }
            }
        }

        return defaultValue;
    }

    public static JSONArray optJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        if(json != null && !TextUtils.isEmpty(key) && json.has(key)) {
            try {
                return json.getJSONArray(key);
            } catch (JSONException e) {
                if(printErrors) {
                    e.printStackTrace();
                }
            }
        }

        return defaultValue;
    }

    // Accepts booleans, textual yes/no forms and the integer 1 as true
    public static boolean optBoolean(JSONObject json, String key, Boolean defaultValue) {
        // defaultValue is unboxed on every fallback path, so it must be non-null whenever the key
        // is missing or its value is not recognised.
        boolean result;
        if(json != null && !TextUtils.isEmpty(key) && json.has(key)) {
            try {
                Object value = json.get(key);
                if(value instanceof Boolean) {
                    result = json.getBoolean(key);
                    return result;
                }

                String text;
                if(value instanceof String) {
                    try {
                        text = json.getString(key);
                        // Matching ignores case, so "Yes" and "ON" count as true; any other text,
                        // such as "2", returns the default.
                        if(text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes") || text.equalsIgnoreCase("on") || text.equalsIgnoreCase("1")) {
                            return true;
                        }

                        if(text.equalsIgnoreCase("false") || text.equalsIgnoreCase("no") || text.equalsIgnoreCase("off") || text.equalsIgnoreCase("0")) {
                            return false;
                        }

                        result = defaultValue.booleanValue();
                        return result;
                    } catch (JSONException e) {
                        if(printErrors) {
                            e.printStackTrace();
                        }

                        result = defaultValue.booleanValue();
                        return result;
                    }
                }

                // Only an Integer is checked here: 1 is true and any other Integer is false, while
                // a Long, a Double or JSON null falls back to the default.
                result = value instanceof Integer?((Integer)value).intValue() == 1:defaultValue.booleanValue();
                return result;
            } catch (JSONException e) {
                if(printErrors) {
                    e.printStackTrace();
                }
            }
        }

        result = defaultValue.booleanValue();
        return result;
    }
}
