/*
 * Keeps the whitelist in a private SharedPreferences file behind a process-wide singleton. Each
 * package name is a key holding true, so the key set is the whitelist and adding the same package
 * twice changes nothing.
 */
package com.brinedor.phonecleaner.process;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The boost whitelist: packages that phone boost never lists or stops. Kept in its own preferences
 * file, one key per package.
 */
public class WhiteProcessManager {

    private static final String FILE_NAME = "white_process";
    private static WhiteProcessManager instance;
    private final SharedPreferences prefs;

    private WhiteProcessManager(Context context) {
        // Uses the application context so the singleton never holds on to the Activity that first
        // asked for it.
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized WhiteProcessManager getInstance(Context context) {
        if (instance == null) {
            instance = new WhiteProcessManager(context);
        }
        return instance;
    }

    public List<String> getWhitePackages() {
        // Returns a copy of the keys, so callers can change the list without touching the stored
        // preferences.
        return new ArrayList<String>(prefs.getAll().keySet());
    }

    public void addWhitePackage(String packageName) {
        if (packageName != null) {
            // apply() writes to disk in the background, but getAll sees the new key right away.
            prefs.edit().putBoolean(packageName, true).apply();
        }
    }
}
