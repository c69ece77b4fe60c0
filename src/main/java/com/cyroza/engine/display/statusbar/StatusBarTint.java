/*
 * Sets the status bar colour of an activity's window, but only after enable() has been called, and
 * reads the status bar height once, when the object is built. setTintResource() turns a colour
 * resource into a colour and clearTint() passes 0, which is fully transparent in ARGB. Both go
 * through setColor, which does nothing before enable() or below API 21.
 */
package com.cyroza.engine.display.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity whose content is drawn under it.
 */
public class StatusBarTint {

    private final Activity activity;
    private final Config config;
    private boolean enabled;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
        this.config = new Config(activity);
    }

    public void enable() {
        enabled = true;
    }

    public void setTintResource(int colorRes) {
        setColor(activity.getResources().getColor(colorRes));
    }

    public void clearTint() {
        setColor(0);
    }

    public Config getConfig() {
        return config;
    }

    private void setColor(int color) {
        // The flag must be set for setStatusBarColor to take effect, and the colour stays on the
        // window until it is set again.
        if (enabled && Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Sizes of the system bars. */
    public static final class Config {

        private final int statusBarHeight;

        Config(Activity activity) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The height is 0 when the platform has no "status_bar_height" dimension, so callers
            // get no padding rather than an exception.
            statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
