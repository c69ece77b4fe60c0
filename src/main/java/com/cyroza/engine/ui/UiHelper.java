/*
 * Holds one static Context that init stores, preferring the application context, which outlives
 * any single activity; getContext, getResources and the instance getString all read it, so init
 * has to run first.
 */
package com.cyroza.engine.ui;

import android.content.Context;
import android.content.res.Resources;

/**
 * Gives the engine's screens and helpers the app context they read resources with; set by
 * AVLEngine.Init.
 */
public final class UiHelper {

    private static final UiHelper INSTANCE = new UiHelper();

    private static Context context;

    private UiHelper() {
    }

    public static synchronized void init(Context ctx) {
        // A null argument is ignored, and any earlier context stays in place.
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static UiHelper getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * With no context stored yet, this throws NullPointerException.
     */
    public static Resources getResources() {
        return context.getResources();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
