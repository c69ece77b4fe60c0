/*
 * Caches online theme lists as files on disk, each with an expiry time. put wraps the JSON
 * together with an absolute expiry in milliseconds and writes it to a file named from the key;
 * getCachedJson reads it back and deletes it once it has expired or cannot be parsed. One shared
 * instance is created lazily and owns the folder.
 */
package com.brinedor.phonecleaner.applock.cache;

import android.content.Context;

import com.brinedor.phonecleaner.applock.download.ThemeInfoParser;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Cache of the online theme lists: one file per key in the app's cache folder, holding the expiry
 * time and the JSON in one object. An expired entry reads as null and is removed.
 */
public class ThemeCache {

    private static ThemeCache instance;
    private final File dir;

    /**
     * Keeps the application context's cache folder, so no activity is held; mkdirs does nothing
     * when the folder already exists.
     */
    private ThemeCache(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "ThemeCache");
        dir.mkdirs();
    }

    /**
     * synchronized, so threads calling at the same time still get a single instance.
     */
    public static synchronized ThemeCache getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeCache(context);
        }
        return instance;
    }

    private File file(String key) {
        // The file name is the key's hashCode written in decimal, which gives a valid file name
        // for any key string; it may carry a minus sign.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Stores json for the given number of seconds. */
    public void put(String key, JSONObject json, int seconds) {
        FileOutputStream out = null;
        try {
            // seconds * 1000L is computed as a long; e.g. 3600 seconds adds 3,600,000 ms to the
            // current time.
            JSONObject entry = new JSONObject().put("expires", System.currentTimeMillis() + seconds * 1000L).put("data", json);
            out = new FileOutputStream(file(key));
            out.write(entry.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            // A write that fails leaves nothing usable, and the next read treats it as a miss.
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public JSONObject getCachedJson(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            JSONObject entry = new JSONObject(ThemeInfoParser.readFileText(f.getPath()));
            // Anything not yet expired is returned; an expired entry or a parse failure drops
            // through to the delete below and reads as null.
            if (entry.getLong("expires") > System.currentTimeMillis()) {
                return entry.getJSONObject("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        f.delete();
        return null;
    }

    /**
     * Gives the same result as getCachedJson.
     */
    public JSONObject getCachedObject(String key) {
        return getCachedJson(key);
    }

    public void remove(String key) {
        file(key).delete();
    }
}
