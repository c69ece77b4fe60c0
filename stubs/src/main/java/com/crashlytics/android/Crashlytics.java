// Stand-in for Crashlytics (crash reporting kit). There is no report server here: a logged
// exception goes to the device log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        // Crashlytics queues a non-fatal report here; this stub only logs a warning.
        Log.w("Crashlytics", "logged exception", throwable);
    }
}
