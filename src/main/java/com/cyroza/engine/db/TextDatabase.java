/*
 * Wraps one SQLite file with five tables. The result, threat and white tables share one column
 * layout keyed by AvAppInfo.getKey. All item reads and writes go through toValues and readItems,
 * which map each column to one AvAppInfo field. All instances share one static helper per
 * application context, so callers such as AppActionManager and ScanManager can create a new
 * instance for each call. Writes use replace on the primary key, so saving an item with an
 * existing key overwrites its row instead of adding a second one.
 */
package com.cyroza.engine.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyroza.engine.content.AvAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The engine's database: threat descriptions (text), stored verdicts reused by the next scan
 * (result), the threats of the last scan shown on the result screen (threat), the ignored items
 * (white) and engine values such as the signature library version of the last scan (info).
 */
public class TextDatabase {

    /**
     * item_key is the primary key and toValues fills it from getKey. A column changed here must
     * also be changed in toValues and readItems.
     */
    private static final String ITEM_COLUMNS = "item_key text primary key, package text, path text,"
            + " file integer, app_name text, virus text, level integer, hash text, fallback text,"
            + " mode integer, siglib text, system integer, official integer";

    /** One open database for the whole app, however many TextDatabase objects there are. */
    private static Helper shared;

    private final Helper helper;

    public TextDatabase(Context context) {
        // Uses the given context when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (TextDatabase.class) {
            // The lock makes concurrent constructors agree on one helper. A different application
            // context replaces the shared helper, but instances built earlier keep the old one.
            if (shared == null || shared.context != app) {
                shared = new Helper(app);
            }
            helper = shared;
        }
    }

    private SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    private SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    /**
     * onCreate runs only when the file does not exist yet. At version 1 onUpgrade is never called,
     * so a schema change reaches existing installs only if the version number is raised.
     */
    private static final class Helper extends SQLiteOpenHelper {

        final Context context;

        Helper(Context context) {
            super(context, "avl_engine.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The text table has its own autoincrement id and no unique key, so insert can add
            // duplicate rows.
            db.execSQL("create table text (_id integer primary key autoincrement, family text,"
                    + " type text, var text, en text, zh text)");
            db.execSQL("create table result (" + ITEM_COLUMNS + ")");
            db.execSQL("create table threat (" + ITEM_COLUMNS + ")");
            db.execSQL("create table white (" + ITEM_COLUMNS + ")");
            // A name/value store; replace on the name keeps one row per name.
            db.execSQL("create table info (name text primary key, value text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    // ---- threat descriptions -------------------------------------------------------------

    public long insert(ContentValues values) {
        // Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert does.
        return getWritableDatabase().insert("text", null, values);
    }

    public int update(ContentValues values, String selection) {
        // selection is a raw WHERE clause with no bound arguments, and a null selection updates
        // every row.
        return getWritableDatabase().update("text", values, selection, null);
    }

    /** Rows of the text table matching the selection; the caller closes the cursor. */
    public Cursor query(String selection) {
        return getReadableDatabase().query("text", null, selection, null, null, null, null);
    }

    // ---- stored verdicts -------------------------------------------------------------------

    /** Keeps the verdicts of freshly scanned items for the next scan. */
    public void saveResults(List<AvAppInfo> results) {
        // Rows are replaced by key and the table is not cleared, so stored verdicts for items
        // missing from this list are kept.
        replaceAll("result", results, false);
    }

    /** The stored verdicts made with the given signature library, by item key. */
    public HashMap<String, AvAppInfo> loadResults(String sigLibVersion) {
        HashMap<String, AvAppInfo> map = new HashMap<String, AvAppInfo>();
        // Only verdicts made with the same library version are returned, so after a library update
        // every item is scanned again.
        for (AvAppInfo app : readItems("result", "siglib = ?", new String[]{String.valueOf(sigLibVersion)})) {
            map.put(app.getKey(), app);
        }
        return map;
    }

    // ---- threats of the last scan ------------------------------------------------------------

    /** Replaces the shown threats with those of the scan that just ended. */
    public void saveThreats(List<AvAppInfo> threats) {
        // Emptied first so that threats this scan did not find disappear from the screen.
        getWritableDatabase().delete("threat", null, null);
        // clear is false because the delete just above has already emptied the table.
        replaceAll("threat", threats, false);
    }

    /** Adds or replaces one item checked on its own (install scan); clean items are removed. */
    public void saveApp(AvAppInfo app) {
        // Level 0 means clean, so the item's row is deleted instead of stored.
        if (app.getDangerLevel() > 0) {
            getWritableDatabase().replace("threat", null, toValues(app));
        } else {
            removeThreat(app.getKey());
        }
    }

    public List<AvAppInfo> getThreats() {
        // level > 0 leaves out any clean row that was stored.
        return readItems("threat", "level > 0", null);
    }

    public void removeThreat(String key) {
        getWritableDatabase().delete("threat", "item_key = ?", new String[]{key});
    }

    // ---- whitelist -------------------------------------------------------------------------

    /** Keys (package names, file paths) of the ignored items. */
    public List<String> getWhiteList() {
        List<String> keys = new ArrayList<String>();
        // Each key is recomputed with getKey instead of being read from item_key; both come from
        // the same rule.
        for (AvAppInfo app : getWhiteApps()) {
            keys.add(app.getKey());
        }
        return keys;
    }

    public List<AvAppInfo> getWhiteApps() {
        return readItems("white", null, null);
    }

    /** Ignores the item from now on; it leaves the threat list. */
    public void addWhiteList(AvAppInfo app) {
        // replace overwrites any white row with the same key, so ignoring an item twice still
        // leaves one row.
        getWritableDatabase().replace("white", null, toValues(app));
        removeThreat(app.getKey());
    }

    public void removeWhiteList(String key) {
        // Only the whitelist row is removed. The item shows up as a threat again only after a
        // later scan or saveApp stores it.
        getWritableDatabase().delete("white", "item_key = ?", new String[]{key});
    }

    public void clearWhiteList() {
        getWritableDatabase().delete("white", null, null);
    }

    // ---- engine values -----------------------------------------------------------------------

    public void saveSigLibVersion(String version) {
        ContentValues values = new ContentValues();
        values.put("name", "siglib");
        values.put("value", version);
        // replace keeps a single "siglib" row in info, and each save overwrites the previous
        // version.
        getWritableDatabase().replace("info", null, values);
    }

    // ---- rows <-> items ------------------------------------------------------------------------

    private void replaceAll(String table, List<AvAppInfo> items, boolean clear) {
        SQLiteDatabase db = getWritableDatabase();
        // The whole list is written in one transaction. If an exception is thrown,
        // setTransactionSuccessful is skipped and none of the rows are kept.
        db.beginTransaction();
        try {
            if (clear) {
                db.delete(table, null, null);
            }
            for (AvAppInfo app : items) {
                // Items with no key, meaning neither a package nor a path, are skipped instead of
                // written.
                if (app.getKey() != null) {
                    db.replace(table, null, toValues(app));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues toValues(AvAppInfo app) {
        ContentValues values = new ContentValues();
        values.put("item_key", app.getKey());
        values.put("package", app.getPackageName());
        values.put("path", app.getPath());
        values.put("file", app.isFile() ? 1 : 0);
        values.put("app_name", app.getAppName());
        values.put("virus", app.getVirusName());
        values.put("level", app.getDangerLevel());
        // getHash may compute an MD5 from the file here, so saving reads every file that has not
        // been hashed yet.
        values.put("hash", app.getHash());
        values.put("fallback", app.getFallbackHash());
        values.put("mode", app.getScanMode());
        values.put("siglib", app.getSigLibVersion());
        values.put("system", app.isSystemApp() ? 1 : 0);
        values.put("official", app.isOfficial() ? 1 : 0);
        return values;
    }

    private List<AvAppInfo> readItems(String table, String selection, String[] args) {
        List<AvAppInfo> items = new ArrayList<AvAppInfo>();
        // Sorted by app_name. SQLite sorts NULL first, so rows without a name come first.
        Cursor c = getReadableDatabase().query(table, null, selection, args, null, null, "app_name");
        try {
            while (c.moveToNext()) {
                AvAppInfo app = new AvAppInfo();
                // Columns are looked up by name, so their order in ITEM_COLUMNS does not matter.
                // item_key is not read back because getKey recomputes it.
                app.setPackageName(c.getString(c.getColumnIndex("package")));
                app.setPath(c.getString(c.getColumnIndex("path")));
                app.setFileOnly(c.getInt(c.getColumnIndex("file")) != 0);
                app.setAppName(c.getString(c.getColumnIndex("app_name")));
                app.setVirusName(c.getString(c.getColumnIndex("virus")));
                app.setDangerLevel(c.getInt(c.getColumnIndex("level")));
                app.setHash(c.getString(c.getColumnIndex("hash")));
                app.setFallbackHash(c.getString(c.getColumnIndex("fallback")));
                app.setScanMode(c.getInt(c.getColumnIndex("mode")));
                app.setSigLibVersion(c.getString(c.getColumnIndex("siglib")));
                app.setSystemApp(c.getInt(c.getColumnIndex("system")) != 0);
                app.setOfficial(c.getInt(c.getColumnIndex("official")) != 0);
                // Marks the item as already judged, so shouldSave is false and it is not saved
                // again as a fresh verdict.
                app.setNeedScan(false);
                items.add(app);
            }
        } finally {
            // Closed in finally, so a failing row read does not leave the cursor open.
            c.close();
        }
        return items;
    }
}
