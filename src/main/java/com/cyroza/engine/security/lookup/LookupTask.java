package com.cyroza.engine.security.lookup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import com.cyroza.engine.common.util.TextCodec;
import com.cyroza.engine.db.TextDatabase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Background {@link Runnable} that resolves the localized text of one key:
 * <ol>
 *   <li>Parse family, type and var out of the key and query the local
 *       {@link TextDatabase} for the row.</li>
 *   <li>If a row exists and its value is not {@code "none"}, store it in the
 *       {@link TextCache} and deliver it.</li>
 *   <li>Otherwise fire a {@link LocalizedTextFetcher}; {@link #onTextReady()}
 *       then inserts or updates the row.</li>
 *   <li>The final string is posted to the caller's {@link Handler} and
 *       delivered via the supplied {@link ResultCallback}.</li>
 * </ol>
 */
public final class LookupTask implements LookupListener, Runnable {

    /** Splits a key into its parts; groups 1, 3 and 4 are family, type and var. */
    private static final String VariablePattern =
            "^(.+?)/(.+?)\\.(.+?)\\.(.+?)\\[(.+?)\\]$";

    private Context context;
    private ContentValues values;
    private String selection;

    private TextDatabase database;
    private TextCache cache;
    private String key = null;
    private String value = null;
    private View view;
    private Handler handler;
    private LocalizedTextFetcher fetcher;
    private String field;
    private ResultCallback callback;

    public LookupTask(Context ctx, LookupRequest request,
                      TextCache cache, ResultCallback callback) {
        database = new TextDatabase(ctx);
        values = new ContentValues();
        this.context = ctx;
        this.cache = cache;
        // The key must match the pattern family/x.type.var[y]; otherwise all three parts stay
        // empty and the lookup selects the row with empty family, type and var.
        key = request.query;
        view = request.view;
        handler = request.handler;
        field = request.language;
        this.callback = callback;
    }

    @Override
    public final void onTextReady() {
        // A null value means no row existed, so a new row is inserted; values already holds
        // family, type and var from run.
        if (value == null) {
            ContentValues v = values;
            TextDatabase db = database;
            LocalizedText text = fetcher.text;
            v.put("en", TextCodec.convert(text.en, true));
            v.put("zh", TextCodec.convert(text.zh, true));
            db.insert(v);
            String t = text.forLanguage(field);
            cache.put(key, t);
            value = t;
        } else if ("none".equals(value)) {
            ContentValues v = values;
            TextDatabase db = database;
            String sel = selection;
            LocalizedText text = fetcher.text;
            v.put("en", TextCodec.convert(text.en, true));
            v.put("zh", TextCodec.convert(text.zh, true));
            db.update(v, sel);
            String t = text.forLanguage(field);
            cache.put(key, t);
            value = t;
        }
        // This runs on the fetcher's thread, so the result is posted to the handler for delivery.
        LookupRunnable runnable = new LookupRunnable(view, value, callback);
        handler.post(runnable);
    }

    @Override
    public final void run() {
        // The pattern is compiled again on every run.
        Pattern p = Pattern.compile(VariablePattern);
        Matcher matcher = p.matcher(key);
        String family = "";
        String type = "";
        String var = "";
        if (matcher.find()) {
            family = matcher.group(1);
            // Group 2 is skipped, so that segment of the key never reaches the database.
            type = matcher.group(3);
            var = matcher.group(4);
        }
        String[] columns = {field};
        Cursor cursor = null;
        try {
            // quotes are doubled so the values stay inside the SQL literals
            selection = "family = '" + family.replace("'", "''") + "' and type = '" + type.replace("'", "''")
                    + "' and var = '" + var.replace("'", "''") + "'";
            cursor = database.query(selection);
            if (cursor != null && cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex(field));
                // Stored text is encoded, so it is decoded here; onTextReady encodes with true
                // before writing.
                value = TextCodec.convert(value, false);
                if ("none".equals(value)) {
                    // A "none" value is not cached; the remote fetch replaces it.
                    startFetch();
                } else {
                    cache.put(key, value);
                    LookupRunnable runnable = new LookupRunnable(view, value, callback);
                    handler.post(runnable);
                }
            } else {
                // Key parts are staged now so that onTextReady's insert creates a complete row.
                values.put("family", family);
                values.put("type", type);
                values.put("var", var);
                startFetch();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (database != null) {
        }
    }

    private void startFetch() {
        // The fetch runs on this pool thread, so onTextReady is called on it too.
        fetcher = new LocalizedTextFetcher(context);
        fetcher.setListener(this);
        fetcher.fetch(key);
    }
}
