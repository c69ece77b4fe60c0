/*
 * JSON accessors that never throw. A null object, an empty or missing key, or a failed conversion
 * yields an empty JSONArray, null, 0 or 0.0 depending on the method; a null key throws inside the
 * try and gets the same answer.
 */
package com.brinedor.phonecleaner.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SafeJsonUtils {
    public static JSONArray getJsonArray(JSONObject json, String key) {
        try {
            if(json == null || key.equals("")) {
                return new JSONArray();
            }
            // Each fallback is a new empty array, so callers can add to it without sharing state.
            return json.has(key)?json.getJSONArray(key):new JSONArray();
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        try {
            if(json != null && !key.equals("") && json.has(key)) {
                return json.getJSONObject(key);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(JSONObject json, String key) {
        try {
            return json != null && !key.equals("") && json.has(key)?json.getInt(key):0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static float getFloat(JSONObject json, String key) {
        try {
            // The value from getDouble is narrowed to float.
            return json != null && !key.equals("") && json.has(key)?(float)json.getDouble(key):0.0F;
        } catch (Exception e) {
            return 0.0F;
        }
    }

    public static JSONObject getJsonObjectAt(JSONArray jsonArray, int index) {
        JSONObject object = null;

        try {
            // A null array, an out-of-range index or a non-object element throws, is printed and
            // leaves null.
            object = jsonArray.getJSONObject(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }
}
