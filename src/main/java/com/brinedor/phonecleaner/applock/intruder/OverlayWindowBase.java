/*
 * Base for floating overlay windows. It gets the window manager and prepares layout params for a
 * centered, content-sized window of phone type locked to portrait, along with a main-thread
 * handler. showing starts as false, and the fields are protected so subclasses can read and change
 * them.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class OverlayWindowBase {
    protected Context     context;
    protected WindowManager    windowManager;
    protected LayoutParams     layoutParams;
    protected boolean          showing;
    private Handler handler;

    @SuppressWarnings("deprecation")
    protected OverlayWindowBase(Context context) {
        showing = false;
        this.context = context;
        // Bound to the context's main looper, so work posted here runs on the UI thread whichever
        // thread built the object.
        handler      = new Handler(context.getMainLooper());

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams  = new LayoutParams();

        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;

        layoutParams.width  = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        try {
            // If the screenOrientation field is missing at run time, the NoSuchFieldError is
            // swallowed and the window keeps its default orientation.
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } catch (NoSuchFieldError e) {
            // the field may be absent on some platform versions
        }
    }
}
