/*
 * Holds two JSON strings that start empty; nothing in this class assigns them, so the getters
 * return those initial values. addListener and the loader accept their arguments and do nothing.
 */
package com.brinedor.adbuttonlib.model;

import android.content.Context;

/**
 * The cross-promotion strategy: the server wall ads ("mad wall") and the button/pager groups
 * ("mad buttons"), each a JSON string. Its download on start was removed from the library (the
 * method's name says so) and no strategy source is named anywhere, so both stay empty and the
 * screens show their local defaults; no strategy arrives, so listeners are not kept.
 */
public class FotoAdStrategy {

    /**
     * THomewallView implements this; the flag says whether a strategy arrived.
     */
    public interface FotoAdStrategyListener {
        void onAdInReterund(boolean sucess);
    }

    private static String madWallInfo = "";
    private static String madBtnInfo = "";

    public static String getMadWallInfo() {
        return madWallInfo;
    }

    public static String getMadBtnInfo() {
        return madBtnInfo;
    }

    /**
     * The listener is not stored, so it is never called from here.
     */
    public static void addListener(FotoAdStrategyListener listener) {
    }

    /**
     * The strategy download this started is gone; nothing to load.
     */
    public static void loadStrategyOnceOnStartRemoved(Context context) {
    }
}
