/*
 * Keeps an in-memory map from lower-case hash to threat name, parsed from the library stream that
 * AVLA opens. refresh() builds a new map and swaps it in only after a full read. scan() loads the
 * library on first use and then sets the threat name on a matching item. Both methods are
 * synchronized, so a scan never sees a half-built map.
 */
package com.cyroza.engine.security.facade;

import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.security.AVLA;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Matches items against the signature library ("md5=threat name" lines, see AVLA). refresh()
 * reloads the library, so the scan after an update uses the new one.
 */
public final class ScanEngine {

    /**
     * Null means not loaded yet, or every load so far has failed; scan() retries refresh() on each
     * call while it stays null.
     */
    private Map<String, String> signatures = null;

    public synchronized void refresh() {
        Map<String, String> loaded = new HashMap<String, String>();
        InputStream in = null;
        try {
            in = AVLA.getInstance().openSigLib();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                int eq = line.indexOf('=');
                // Blank lines, "#" comments, the "version=" header and lines with no key before
                // '=' are skipped.
                if (line.length() == 0 || line.startsWith("#") || line.startsWith("version=") || eq <= 0) {
                    continue;
                }
                // Example: "ABC = Trojan.X" stores the key "abc" with the name "Trojan.X".
                loaded.put(line.substring(0, eq).trim().toLowerCase(), line.substring(eq + 1).trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read error keeps the previous map, because returning here skips the swap below;
            // the finally block still closes the stream.
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        signatures = loaded;
    }

    /** Sets the threat name of a matching item; true when the item's hash is in the library. */
    public synchronized boolean scan(AvAppInfo info) {
        if (signatures == null) {
            refresh();
            if (signatures == null) {
                return false;
            }
        }
        String hash = info.getHash();
        // Matching ignores case because both the stored keys and the looked-up hash are
        // lower-cased.
        String name = hash == null ? null : signatures.get(hash.toLowerCase());
        if (name == null) {
            return false;
        }
        info.setVirusName(name);
        return true;
    }
}
