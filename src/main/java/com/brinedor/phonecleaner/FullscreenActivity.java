/*
 * Base activity that makes the status bar translucent. It also counts, across all its subclasses,
 * how many screens are currently started, so a screen can tell in onStop whether the app stays in
 * front.
 */
package com.brinedor.phonecleaner;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

/**
 * Base of the app's full-screen screens: draws under a translucent status bar. It sets no content
 * view itself, so subclasses may still request window features after super.onCreate.
 */
public class FullscreenActivity extends FragmentActivity {

    /** Screens of this base that are started (visible) right now. */
    private static int startedScreens = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedScreens++;
    }

    @Override
    protected void onStop() {
        // Example: when screen A opens B, B.onStart raises the count to 2 and then A.onStop lowers
        // it to 1, so shouldStayOpen is true. Pressing Home with only A showing leaves 0.
        startedScreens--;
        super.onStop();
    }

    /**
     * True while another screen of the app is in front (the user moved on inside the app), false
     * when the app as a whole went to the background. Meaningful in onStop: the next screen has
     * started before this one stops.
     */
    protected boolean shouldStayOpen() {
        return startedScreens > 0;
    }
}
