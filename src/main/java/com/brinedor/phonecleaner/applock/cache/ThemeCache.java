package com.brinedor.phonecleaner.applock.cache;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Cache of the online theme lists: one file per key in the app's cache folder, holding the expiry
 * time and the JSON. An expired entry reads as null and is removed.
 */
public class ThemeCache {

    private static ThemeCache instance;
    private final File dir;

    private ThemeCache(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "ThemeCache");
        dir.mkdirs();
    }

    public static synchronized ThemeCache getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeCache(context);
        }
        return instance;
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Stores json for the given number of seconds. */
    public void put(String key, JSONObject json, int seconds) {
        String content = (System.currentTimeMillis() + seconds * 1000L) + "\n" + json.toString();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file(key));
            out.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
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
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] data = new byte[(int) f.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String content = new String(data, 0, read, "UTF-8");
            int newline = content.indexOf('\n');
            if (newline > 0 && Long.parseLong(content.substring(0, newline)) > System.currentTimeMillis()) {
                return new JSONObject(content.substring(newline + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
        f.delete();
        return null;
    }

    public JSONObject getCachedObject(String key) {
        return getCachedJson(key);
    }

    public void remove(String key) {
        file(key).delete();
    }
}
