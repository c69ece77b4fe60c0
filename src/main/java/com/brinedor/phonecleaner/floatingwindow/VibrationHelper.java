/*
 * Static helper with no state; when the system gives back no vibrator service, the call does
 * nothing.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.content.Context;
import android.os.Vibrator;

/** Vibrates the phone while the rocket is over the launch pad. */
public class VibrationHelper {

    /**
     * millis is the length of a single vibration.
     */
    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }
}
