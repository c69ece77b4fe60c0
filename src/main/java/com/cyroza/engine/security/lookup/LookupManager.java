package com.cyroza.engine.security.lookup;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point for looking up the localized string of a key.
 * The lookup pipeline is:
 * <ol>
 *   <li>Probe the in-memory {@link TextCache}.</li>
 *   <li>On a miss, queue a {@link LookupTask} on a fixed pool of 5
 *       threads.</li>
 *   <li>The resolved string is posted to the handler and handed back
 *       to the caller via {@link ResultCallback}.</li>
 * </ol>
 */
public final class LookupManager {

    /** Language override; when set, it is used instead of the device locale. */
    public static String language = null;

    private Context context;
    private String lang = "en";
    private TextCache cache = null;

    private ResultCallback callback;
    private ExecutorService executor;
    private Handler handler;

    /**
     * Builds the thread pool, cache and handler, and picks {@code "zh"} or
     * {@code "en"} from the override or the device locale.
     */
    public LookupManager(Context context) {
        this.context = context;
        // There are at most five concurrent lookups; others wait in the executor's queue.
        executor = Executors.newFixedThreadPool(5);
        cache = new TextCache();
        // The handler binds to the constructing thread's looper, so the manager must be built on a
        // thread with a looper, normally the main one.
        handler = new Handler();
        if (language == null) {
            // Any language code ending in "zh" selects Chinese; all others fall back to English.
            if (this.context.getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
                lang = "zh";
            } else {
                lang = "en";
            }
        } else {
            // The static override is read only here, so changing it later has no effect on
            // existing managers.
            lang = language;
        }
    }

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Looks up {@code query} and delivers the resolved string to the callback.
     *
     * <p>Cache-first: a cached value is posted to the handler directly.
     * Otherwise the request is queued on the internal executor pool.</p>
     *
     * @param query key to look up
     */
    public final void lookup(String query) {
        // contains and get are two separate calls, so another lookup could change the entry
        // between them.
        if (cache.contains(query)) {
            String value = cache.get(query);
            LookupRunnable runnable = new LookupRunnable(null, value, callback);
            handler.post(runnable);
        } else {
            // Two lookups of the same uncached key both run a task; nothing removes the duplicate.
            LookupRequest request = new LookupRequest(this);
            request.query = query;
            request.view = null;
            request.handler = handler;
            request.language = lang;
            LookupTask task = new LookupTask(context, request, cache, callback);
            executor.execute(task);
        }
    }
}
